/*
 * The app's start command (see README): starts the backend stand-in, then the app under
 * Robolectric through AppDriver, and plays the user's steps given in -Dapp.script, separated by
 * ';':  tap <id or text> | type <id> <text> | back | wait <ms> | photo [card text]
 * | allow <permission>.  In a typed text, {sms:PHONE}
 * stands for the SMS code the backend stand-in issued to PHONE (it also prints it).
 * Screens are printed and saved under target/screens.
 */
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {
    private static final Pattern SMS = Pattern.compile("\\{sms:(\\d+)\\}");

    @Test
    public void start() {
        System.out.println("backend stand-in at " + Backend.SERVER.url());
        AppDriver app = new AppDriver(new File("target/screens"), true).launch().settle(3000);
        for (String step : System.getProperty("app.script", "").split(";")) {
            String[] w = step.trim().split("\\s+", 3);
            if (w[0].isEmpty()) continue;
            try {
                switch (w[0]) {
                    case "tap": app.tap(step.trim().substring(4).trim()); break;
                    case "type": app.type(w[1], sms(w.length > 2 ? w[2] : "")); break;
                    case "back": app.back(); break;
                    case "allow": app.allow(w[1]); break;
                    case "photo": app.photo(step.trim().substring(5).trim()); break;
                    case "wait": app.settle(Long.parseLong(w[1])); break;
                    default: System.out.println("(unknown step: " + step + ")");
                }
            } catch (AssertionError e) {
                System.out.println("(" + e.getMessage() + ")");
            }
        }
        app.settle(1000);
    }

    private static String sms(String text) {
        Matcher m = SMS.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String code = Backend.SERVER.lastSmsCode(m.group(1));
            m.appendReplacement(sb, code == null ? "" : code);
        }
        return m.appendTail(sb).toString();
    }
}

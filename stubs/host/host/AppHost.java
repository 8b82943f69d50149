/*
 * The app's start command (see README): starts the backend stand-in, then the app under
 * Robolectric through AppDriver, and plays the user's steps given in -Dapp.script, separated by
 * ';':  tap <id or text> | type <id> <text> | wheel <id> <item text> | rate <id> <stars> | back |
 * allow (the system's prompt) | wait <ms> | item <text> | link <href> | js <method> [arg] |
 * push opened <flag> | push message <json> | release <version> [upgradeFlag] | dispatch <phone> (rides move on a
 * stage) | swipe <id> <dy in dp> [dx in dp] | relaunch (the app closed and opened again) | later <minutes> (the
 * backend stand-in's clock moves on) |
 * marker <text in a map marker's title> | mappoint <lat,lon> (a press on the map) | scan <text> (a QR code
 * before the scanner) | pick <name> (a picture from the gallery the app opened) | slide <id> (a slide-to-confirm
 * control, to its end) | day <yyyy-MM-dd or +days> (a calendar day) | photo [card text] (a picture from the camera
 * or gallery) | allow <permission> (granted in the system's settings) (see README).  In a typed text, {sms:PHONE}
 * stands for the SMS code the backend stand-in issued to PHONE or a mail address (it also prints it).
 * Screens are printed and saved under target/screens.
 */
package host;

import com.fendatix.changan.app.GlobalContext;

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
    private static final Pattern SMS = Pattern.compile("\\{sms:([^}]+)\\}");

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
                    case "allow": if (w.length > 1) app.allow(w[1]); else app.allow(); break;
                    case "wheel": app.wheel(w[1], w.length > 2 ? w[2] : ""); break;
                    case "rate": app.rate(w[1], Integer.parseInt(w[2])); break;
                    case "later": Backend.SERVER.passTime(Long.parseLong(w[1]) * 60_000L); break;
                    case "photo": app.photo(step.trim().substring(5).trim()); break;
                    case "wait": app.settle(Long.parseLong(w[1])); break;
                    case "push": app.push(w[1], w[1].equals("opened")
                            ? Backend.SERVER.push(GlobalContext.getInstance().getDefaultToken(), w[2], "推送：" + w[2]) : w[2]); break;
                    case "item": app.item(step.trim().substring(5).trim()); break;
                    case "link": app.link(w[1]); break;
                    case "js": app.js("JsBridge", w[1], w.length > 2 ? w[2] : null); break;
                    case "release": Backend.SERVER.release(w[1], "新版本" + w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0); break;
                    case "dispatch": app.dispatch(w[1]); break;
                    case "swipe": String[] d = (w[2] + " 0").split("\\s+"); app.swipe(w[1], Integer.parseInt(d[0]), Integer.parseInt(d[1])); break;
                    case "relaunch": app.relaunch().settle(3000); break;
                    case "marker": app.tapMarker(step.trim().substring(7).trim()); break;
                    case "mappoint": app.pressMap(w[1]); break;
                    case "pick": app.pickImage(w[1]); break;
                    case "scan": app.scan(step.trim().substring(5).trim()); break;
                    case "slide": app.slide(w[1]); break;
                    case "day": app.pick(w[1]); break;
                    default: System.out.println("(unknown step: " + step + ")");
                }
            } catch (AssertionError | IllegalArgumentException e) {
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

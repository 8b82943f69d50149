// Part of the backend stand-in (see BackendServer): what the seed's URLs point at on this server:
// /img/NAME.png = a small generated picture (a colour taken from NAME, with stripes), /h5/NAME = a plain
// web page from the seed's "pages".
package backend;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

final class Files {
    private static final int WIDTH = 360;
    private static final int HEIGHT = 200;

    private final State state;

    Files(State state) {
        this.state = state;
    }

    void register(BackendServer server) {
        server.routePrefix("/img/", this::image);
        server.routePrefix("/h5/", this::page);
    }

    private Reply image(Request req) {
        String name = req.path.substring("/img/".length());
        if (!name.endsWith(".png") || name.length() == ".png".length()) {
            return Reply.html("not found").status(404);
        }
        float hue = (name.hashCode() & 0xffff) / 65536f;
        int base = Color.HSBtoRGB(hue, 0.55f, 0.85f);
        int stripe = Color.HSBtoRGB(hue, 0.35f, 0.95f);
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                img.setRGB(x, y, ((x + y) / 20) % 2 == 0 ? base : stripe);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.bytes("image/png", out.toByteArray());
    }

    private Reply page(Request req) {
        String name = req.path.substring("/h5/".length());
        JsonObject pages = state.seed.getAsJsonObject("pages");
        if (!pages.has(name)) {
            return Reply.html("<html><body>页面不存在</body></html>").status(404);
        }
        JsonObject page = pages.getAsJsonObject(name);
        return Reply.html("<html><head><meta charset=\"utf-8\"><title>" + page.get("title").getAsString()
                + "</title></head><body><h2>" + page.get("title").getAsString() + "</h2>"
                + page.get("body").getAsString() + "</body></html>");
    }
}

// Stands in for the app's real API gateway, which can't be had: draws the PNG pictures it hands out (share codes, pay codes).
package gateway;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

final class Images {
    private Images() {
    }

    /** A 21x21-module pattern derived from the text, scaled up, as PNG bytes. */
    static byte[] png(String text) {
        int n = 21, px = 8;
        BufferedImage img = new BufferedImage(n * px, n * px, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, n * px, n * px);
        g.setColor(Color.BLACK);
        long h = 1125899906842597L;
        for (char ch : text.toCharArray()) h = 31 * h + ch;
        java.util.Random r = new java.util.Random(h);
        for (int y = 0; y < n; y++)
            for (int x = 0; x < n; x++)
                if (r.nextBoolean()) g.fillRect(x * px, y * px, px, px);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stub server standing in for the photo service: draws the small image files its URLs promise.
package com.cynetor.picsolve.stub;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Images of an exact size: an uploaded picture scaled, or a gradient with a disc placed by the seed; optionally watermarked. */
final class Images {

    private Images() {
    }

    static byte[] draw(long seed, int width, int height, BufferedImage source, boolean watermark, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        if (source != null) {
            g.drawImage(source, 0, 0, width, height, null);
        } else {
            Color colour = new Color((int) (seed & 0xFFFFFF));
            g.setPaint(new GradientPaint(0, 0, colour.brighter(), width, height, colour.darker().darker()));
            g.fillRect(0, 0, width, height);
            int d = Math.max(1, Math.min(width, height) / 3);
            g.setColor(new Color(255, 255, 255, 170));
            g.fillOval(Math.floorMod(seed, 100) * (width - d) / 100, height / 5, d, d);
        }
        if (watermark) {
            g.setColor(new Color(255, 255, 255, 120));
            g.setStroke(new BasicStroke(Math.max(2f, width / 40f)));
            for (int x = -height; x < width; x += Math.max(8, width / 6)) {
                g.drawLine(x, height, x + height, 0);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }
}

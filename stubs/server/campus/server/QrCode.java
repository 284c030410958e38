// Stand-in for the campus backend: draws a text as a QR code PNG (byte mode, error correction level L, versions 1 to 5, mask 0).
package campus.server;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

final class QrCode {
    /** Data and error correction codewords of versions 1 to 5 at level L (one block each). */
    private static final int[] DATA = {19, 34, 55, 80, 108}, ECC = {7, 10, 15, 20, 26};
    private final int size;
    private final boolean[][] dark, fixed;

    private QrCode(int v, byte[] codewords) {
        size = 21 + 4 * v;
        dark = new boolean[size][size];
        fixed = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(6, i, i % 2 == 0);
            set(i, 6, i % 2 == 0);
        }
        finder(3, 3);
        finder(size - 4, 3);
        finder(3, size - 4);
        for (int dy = -2; v > 0 && dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) set(size - 7 + dx, size - 7 + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
        }
        int format = 1 << 3, rem = format; // level L (01), mask 0
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int bits = (format << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) set(8, i, bit(bits, i));
        set(8, 7, bit(bits, 6));
        set(8, 8, bit(bits, 7));
        set(7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) set(14 - i, 8, bit(bits, i));
        for (int i = 0; i < 8; i++) set(size - 1 - i, 8, bit(bits, i));
        for (int i = 8; i < 15; i++) set(8, size - 15 + i, bit(bits, i));
        set(8, size - 8, true);
        int n = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j, y = ((right + 1) & 2) == 0 ? size - 1 - vert : vert;
                    if (fixed[y][x]) continue;
                    boolean b = n < codewords.length * 8 && bit(codewords[n >>> 3], 7 - (n & 7));
                    n++;
                    dark[y][x] = b ^ ((x + y) % 2 == 0);
                }
            }
        }
    }

    private static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    private void set(int x, int y, boolean d) {
        dark[y][x] = d;
        fixed[y][x] = true;
    }

    private void finder(int x, int y) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int d = Math.max(Math.abs(dx), Math.abs(dy));
                if (x + dx >= 0 && x + dx < size && y + dy >= 0 && y + dy < size) set(x + dx, y + dy, d != 2 && d != 4);
            }
        }
    }

    /** Product in GF(256) with the QR polynomial 0x11D. */
    private static int mul(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    /** The codewords of text: mode, length, bytes, terminator, padding, then the Reed-Solomon error correction. */
    private static QrCode encode(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        int v = 0;
        while (v < DATA.length && data.length * 8 + 12 > DATA[v] * 8) v++;
        if (v == DATA.length) throw new IllegalArgumentException("too long for a QR code: " + text);
        int cap = DATA[v], n = ECC[v];
        byte[] cw = new byte[cap + n];
        int at = 0;
        long head = 4L << 8 | data.length; // byte mode 0100, then an 8-bit count
        for (int i = 11; i >= 0; i--, at++) if (bit((int) head, i)) cw[at >>> 3] |= 0x80 >>> (at & 7);
        for (byte b : data) {
            for (int i = 7; i >= 0; i--, at++) if (bit(b, i)) cw[at >>> 3] |= 0x80 >>> (at & 7);
        }
        at = Math.min(cap * 8, at + 4); // terminator, then up to a whole byte
        for (int i = (at + 7) / 8, pad = 0xEC; i < cap; i++, pad ^= 0xEC ^ 0x11) cw[i] = (byte) pad;
        int[] div = new int[n], rest = new int[n];
        div[n - 1] = 1;
        for (int i = 0, root = 1; i < n; i++, root = mul(root, 2)) {
            for (int j = 0; j < n; j++) {
                div[j] = mul(div[j], root);
                if (j + 1 < n) div[j] ^= div[j + 1];
            }
        }
        for (int i = 0; i < cap; i++) {
            int f = (cw[i] & 0xFF) ^ rest[0];
            System.arraycopy(rest, 1, rest, 0, n - 1);
            rest[n - 1] = 0;
            for (int j = 0; j < n; j++) rest[j] ^= mul(div[j], f);
        }
        for (int j = 0; j < n; j++) cw[cap + j] = (byte) rest[j];
        return new QrCode(v, cw);
    }

    /** A PNG of the code of text, scale pixels a module, with a four-module quiet zone. */
    static byte[] png(String text, int scale) {
        QrCode q = encode(text);
        int w = (q.size + 8) * scale;
        BufferedImage img = new BufferedImage(w, w, BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int mx = x / scale - 4, my = y / scale - 4;
                boolean d = mx >= 0 && my >= 0 && mx < q.size && my < q.size && q.dark[my][mx];
                img.setRGB(x, y, d ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

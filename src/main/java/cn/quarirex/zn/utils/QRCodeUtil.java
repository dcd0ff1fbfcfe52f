/*
 * Turns content into a bitmap in two steps. ZXing encodes it into a bit matrix of exactly the
 * requested size. Each set bit then becomes a black pixel in an ARGB_8888 bitmap, and an optional
 * logo is drawn over the result.
 */
package cn.quarirex.zn.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * Encodes content as a black-on-white QR image of the given size. A logo, when given, is drawn
     * in the centre at a fifth of the width; the high error correction keeps the code readable.
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-Latin text, such as Chinese, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // A quiet zone one module wide, narrower than ZXing's default border.
        hints.put(EncodeHintType.MARGIN, 1);
        // Throws WriterException when the content cannot be encoded, for example when it is too
        // long for a QR code.
        BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

        // Pixels are row-major, so (x, y) sits at y * width + x. For example, with width 300,
        // point (5, 2) is index 605.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        if (logo != null) {
            // The logo is a square sized from width alone and centred on both axes. For example, a
            // 300 x 300 code gets a 60 px logo from (120, 120) to (180, 180), and the logo is
            // scaled into that square whatever its own size.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize), null);
        }
        return bitmap;
    }
}

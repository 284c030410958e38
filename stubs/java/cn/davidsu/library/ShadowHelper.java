// Stand-in for ShadowHelper (cn.davidsu.library), not served by Maven Central: sets a rounded background with a drop shadow on a view.
package cn.davidsu.library;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class ShadowHelper {
    public static void setShadowBgForView(View view, ShadowConfig.Builder config) {
        // Paint shadows are drawn only in software.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, new ShadowDrawable(config));
    }

    private static class ShadowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ShadowConfig.Builder config;
        private final RectF rect = new RectF();
        private final int blur;

        ShadowDrawable(ShadowConfig.Builder config) {
            this.config = config;
            paint.setColor(config.color);
            // The radius is the corner radius; the shadow blurs as far as it is offset.
            blur = Math.max(Math.abs(config.offsetX), Math.abs(config.offsetY));
            paint.setShadowLayer(blur, config.offsetX, config.offsetY, config.shadowColor);
        }

        @Override
        public void draw(Canvas canvas) {
            // The shape is inset by the blur plus the offset so the shadow stays inside the view.
            rect.set(getBounds());
            rect.inset(blur + Math.abs(config.offsetX), blur + Math.abs(config.offsetY));
            canvas.drawRoundRect(rect, config.radius, config.radius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

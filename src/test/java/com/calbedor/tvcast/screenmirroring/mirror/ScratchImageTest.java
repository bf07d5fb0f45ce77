package com.calbedor.tvcast.screenmirroring.mirror;

import static org.robolectric.Shadows.shadowOf;
import android.graphics.*;
import android.media.*;
import android.os.*;
import android.view.Surface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchImageTest {
    @Test
    public void t() throws Exception {
        for (boolean latest : new boolean[]{true, false}) {
            ImageReader r = ImageReader.newInstance(100, 200, PixelFormat.RGBA_8888, 2);
            HandlerThread ht = new HandlerThread("x"); ht.start();
            r.setOnImageAvailableListener(reader -> {
                try {
                    Image img = latest ? reader.acquireLatestImage() : reader.acquireNextImage();
                    System.out.println("DBG latest=" + latest + " img=" + img + " w=" + img.getWidth());
                    Image.Plane p = img.getPlanes()[0];
                    System.out.println("DBG stride=" + p.getRowStride() + " px=" + p.getPixelStride() + " buf=" + p.getBuffer().remaining() + " first=" + Integer.toHexString(p.getBuffer().getInt(0)));
                    img.close();
                } catch (Throwable e) { System.out.println("DBG fail " + e); e.printStackTrace(System.out); }
            }, new Handler(ht.getLooper()));
            for (int i = 0; i < 2; i++) {
                Surface s = r.getSurface();
                Canvas c = s.lockCanvas(null);
                c.drawColor(Color.RED);
                s.unlockCanvasAndPost(c);
                Thread.sleep(300);
            }
            r.close();
        }
    }
}

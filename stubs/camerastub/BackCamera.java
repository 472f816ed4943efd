// Stand-in for the phone's back camera (no camera device here): it shows a picture file, which the
// system property nimmesh.camera.picture names, as YUV_420_888 frames whose Y plane is the
// picture's luminance; with no setting, no frames.
package camerastub;

import android.graphics.ImageFormat;
import android.media.Image;
import android.util.Size;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.RejectedExecutionException;

import javax.imageio.ImageIO;

import unnamed.AnalysisUseCase;
import unnamed.ImageProxyImpl;
import unnamed.LifecycleBinding;
import unnamed.PreviewUseCase;

public final class BackCamera {
    private BackCamera() {
    }

    /**
     * Asks the preview for a surface of the picture's size and hands the analysis a frame of the
     * picture every 50 ms while it stays bound and its executor takes frames. Throws when the
     * picture cannot be read.
     */
    public static void open(LifecycleBinding binding, PreviewUseCase preview, AnalysisUseCase analysis) throws IOException {
        String path = System.getProperty("nimmesh.camera.picture");
        if (path == null) {
            return;
        }
        BufferedImage picture = ImageIO.read(new File(path));
        if (picture == null) {
            throw new IOException("camera 0 failed to open: no picture in " + path);
        }
        int width = picture.getWidth(), height = picture.getHeight();
        byte[] luminance = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = picture.getRGB(x, y);
                luminance[y * width + x] = (byte) ((77 * (rgb >> 16 & 255) + 150 * (rgb >> 8 & 255) + 29 * (rgb & 255)) >> 8);
            }
        }
        preview.requestSurface(new Size(width, height));
        Thread frames = new Thread(() -> {
            try {
                while (binding.useCases.contains(analysis)) {
                    analysis.analyzer.analyze(new ImageProxyImpl(new Frame(width, height, luminance)));
                    Thread.sleep(50);
                }
            } catch (InterruptedException | RejectedExecutionException e) {
                // The camera closes.
            }
        }, "camera-0");
        frames.setDaemon(true);
        frames.start();
    }

    /** One frame: the luminance as Y plane, and neutral chroma planes of half the size. */
    static final class Frame extends Image {
        final int width, height;
        final Image.Plane[] planes;
        final long timestamp = System.nanoTime();

        Frame(int width, int height, byte[] luminance) {
            this.width = width;
            this.height = height;
            int chromaWidth = (width + 1) / 2;
            byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
            java.util.Arrays.fill(chroma, (byte) 128);
            planes = new Image.Plane[] {plane(luminance, width), plane(chroma, chromaWidth), plane(chroma, chromaWidth)};
        }

        static Image.Plane plane(byte[] bytes, int rowStride) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes).asReadOnlyBuffer();
            return new Image.Plane() {
                @Override public int getRowStride() { return rowStride; }
                @Override public int getPixelStride() { return 1; }
                @Override public ByteBuffer getBuffer() { return buffer; }
            };
        }

        @Override public int getFormat() { return ImageFormat.YUV_420_888; }
        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
        @Override public long getTimestamp() { return timestamp; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public Image.Plane[] getPlanes() { return planes; }
        @Override public void close() { }
    }
}

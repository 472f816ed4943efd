package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.nimmesh.app.QrScannerActivity;

import java.nio.ByteBuffer;

/**
 * Receives the outcome of a future, or a camera frame. Kind 18 hands an outcome on to the
 * CompletionHolder held as value. Kind 3 hands a frame on to the ResultHandler held as value; kind 7
 * reads a QR code from the frame's luminance and returns the first text read to the
 * QrScannerActivity held as value.
 */
public class ResultHandler {
    public final int kind;
    public final Object value;

    public ResultHandler(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public void succeed(Object result) {
        ((CompletionHolder) value).set(result);
    }

    public void fail(Throwable exception) {
        ((CompletionHolder) value).setException(exception);
    }

    public void analyze(ImageProxy image) {
        if (kind == 3) {
            ((ResultHandler) value).analyze(image);
            return;
        }
        QrScannerActivity activity = (QrScannerActivity) value;
        try {
            if (activity.scanEnded.get()) {
                return;
            }
            ImagePlane luminance = image.getPlanes()[0];
            ByteBuffer buffer = luminance.getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, luminance.getSize(), image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false);
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            if (activity.scanEnded.compareAndSet(false, true)) {
                AsyncUtils.runOnMainThread(new ActionRunner(29, activity, text));
            }
        } catch (ReaderException e) {
            // No code in this frame: the next one is tried.
        } finally {
            image.close();
        }
    }
}

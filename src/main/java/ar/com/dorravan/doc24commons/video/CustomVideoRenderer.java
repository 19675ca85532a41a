/*
 * Draws the raw I420 video frames the OpenTok SDK delivers onto an OpenGL ES 2.0 surface and can
 * turn the newest frame into a Bitmap. Each frame's three planes are copied under a lock into one
 * byte array, then rendering is requested. On the GL thread that array is uploaded into three
 * luminance textures, and the fragment shader converts them to RGB. The screenshot path reads the
 * same array on its own thread and repeats the conversion in Java with the same coefficients. A
 * single ReentrantLock guards the copied frame, which the SDK thread, the GL thread and the
 * screenshot thread all share.
 */
package ar.com.dorravan.doc24commons.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.View;

import ar.com.dorravan.doc24commons.interfaces.ScreenshotBitmapCallback;

import com.opentok.android.BaseVideoRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenTok video renderer drawing the I420 frames of a publisher or subscriber on a GLSurfaceView (the call screen
 * handles that view as a GLSurfaceView), and able to hand the last frame over as a Bitmap (the in-call picture).
 */
public class CustomVideoRenderer extends BaseVideoRenderer {

    private final GLSurfaceView view;
    private final FrameRenderer renderer;

    public CustomVideoRenderer(Context context) {
        // The view asks for an ES 2.0 context, which the GLES20 shaders need. Setting the context
        // version must come before setRenderer.
        view = new GLSurfaceView(context);
        view.setEGLContextClientVersion(2);
        renderer = new FrameRenderer();
        view.setRenderer(renderer);
        // With render-when-dirty, onDrawFrame runs only after requestRender, so the surface
        // redraws once per delivered frame or property change rather than continuously.
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onFrame(Frame frame) {
        // displayFrame copies the pixels and recycles the frame before returning, so only the
        // renderer's private copy is left for the GL thread to draw later.
        renderer.displayFrame(frame);
        view.requestRender();
    }

    @Override
    public void setStyle(String key, String value) {
        // Only the scale style is handled, and every other key is ignored. The fill value crops
        // the frame to cover the view, and any other value fits the whole frame inside it.
        if (STYLE_VIDEO_SCALE.equals(key))
            renderer.setFill(STYLE_VIDEO_FILL.equals(value));
    }

    @Override
    public void onVideoPropertiesChanged(boolean videoEnabled) {
        // When video is disabled, onDrawFrame clears the surface and returns before drawing, so
        // the view shows black. The copied frame is kept, so the screenshot still works.
        renderer.setVideoEnabled(videoEnabled);
        view.requestRender();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onPause() {
        // Pausing the GLSurfaceView can destroy its GL context. After resume, onSurfaceCreated
        // runs again and rebuilds the program and textures.
        view.onPause();
    }

    @Override
    public void onResume() {
        view.onResume();
    }

    /**
     * Hands the last frame shown over as a Bitmap, on a worker thread
     * @param isFrontCamera the frame comes from the front camera: it is mirrored back to what the camera saw
     * @param activity screen asking for it (only used to know it is still there)
     * @param callback receives the bitmap, or the error when there is no frame yet
     */
    public void saveScreenshot(boolean isFrontCamera, Activity activity, ScreenshotBitmapCallback callback) {
        // The YUV-to-RGB conversion of a full frame runs here, off the caller's thread. The
        // callback is also invoked on this worker thread, so UI work inside it has to move itself
        // to the main thread.
        new Thread(() -> {
            // If the activity is gone or finishing, the thread ends without calling the callback
            // at all.
            if (activity == null || activity.isFinishing())
                return;

            // Mirroring here follows the caller's flag, not the frame's own mirrored flag that the
            // on-screen drawing uses.
            Bitmap bitmap = renderer.lastFrameBitmap(isFrontCamera);
            if (bitmap == null)
                callback.done(new IllegalStateException("No video frame to capture"), null);
            else
                callback.done(null, bitmap);
        }, "VideoScreenshot").start();
    }

    /** GL renderer of I420 frames: one luminance texture per plane, converted to RGB in the fragment shader */
    private static final class FrameRenderer implements GLSurfaceView.Renderer {

        /**
         * Passes each corner's texture coordinate through unchanged and positions the quad with
         * uMVPMatrix, which setMatrix rebuilds before every draw.
         */
        private static final String VERTEX_SHADER =
                "uniform mat4 uMVPMatrix;\n"
                + "attribute vec4 aPosition;\n"
                + "attribute vec2 aTextureCoord;\n"
                + "varying vec2 vTextureCoord;\n"
                + "void main() {\n"
                + "  gl_Position = uMVPMatrix * aPosition;\n"
                + "  vTextureCoord = aTextureCoord;\n"
                + "}\n";

        /**
         * Each plane sits in the red channel of a luminance texture. Luma is stretched from video
         * range by subtracting 0.0625 and multiplying by 1.1643, and chroma is centred on 0.5.
         * These are the same coefficients lastFrameBitmap uses on the 0–255 scale, so screenshots
         * match the screen.
         */
        private static final String FRAGMENT_SHADER =
                "precision mediump float;\n"
                + "uniform sampler2D Ytex;\n"
                + "uniform sampler2D Utex,Vtex;\n"
                + "varying vec2 vTextureCoord;\n"
                + "void main(void) {\n"
                + "  float nx,ny,r,g,b,y,u,v;\n"
                + "  nx = vTextureCoord[0];\n"
                + "  ny = vTextureCoord[1];\n"
                + "  y = texture2D(Ytex, vec2(nx,ny)).r;\n"
                + "  u = texture2D(Utex, vec2(nx,ny)).r;\n"
                + "  v = texture2D(Vtex, vec2(nx,ny)).r;\n"
                + "  y = 1.1643 * (y - 0.0625);\n"
                + "  u = u - 0.5;\n"
                + "  v = v - 0.5;\n"
                + "  r = y + 1.5958 * v;\n"
                + "  g = y - 0.39173 * u - 0.81290 * v;\n"
                + "  b = y + 2.017 * u;\n"
                + "  gl_FragColor = vec4(r, g, b, 1.0);\n"
                + "}\n";

        /**
         * The four corners of a full-screen quad in clip space, in the order top-left,
         * bottom-left, bottom-right, top-right.
         */
        private static final float[] XYZ_COORDS = {-1f, 1f, 0f, -1f, -1f, 0f, 1f, -1f, 0f, 1f, 1f, 0f};
        /**
         * Texture coordinate (0,0) goes to the top-left corner, so the first row of the frame data
         * appears at the top of the view.
         */
        private static final float[] UV_COORDS = {0f, 0f, 0f, 1f, 1f, 1f, 1f, 0f};
        /**
         * Two triangles, 0-1-2 and 0-2-3, cover the quad.
         */
        private static final short[] VERTEX_INDEX = {0, 1, 2, 0, 2, 3};

        /**
         * Buffers are direct and in native byte order because GL reads them outside the Java heap
         * with glVertexAttribPointer.
         */
        private final FloatBuffer vertexBuffer = floatBuffer(XYZ_COORDS);
        private final FloatBuffer textureBuffer = floatBuffer(UV_COORDS);
        private final ShortBuffer drawListBuffer;

        /**
         * Guards frameData, frameWidth, frameHeight, frameMirrored and newFrame across the SDK, GL
         * and screenshot threads. The fill and videoEnabled flags are written without it.
         */
        private final ReentrantLock frameLock = new ReentrantLock();
        private byte[] frameData;
        private int frameWidth;
        private int frameHeight;
        private boolean frameMirrored;
        /**
         * Set by displayFrame and cleared by onDrawFrame after uploading. It keeps redraws that
         * have no new frame from uploading the same pixels again.
         */
        private boolean newFrame;

        private final int[] textureIds = new int[3];
        private int program;
        /**
         * The frame size the current textures were allocated for. A value of 0 forces
         * setupTextures on the next draw.
         */
        private int textureWidth;
        private int textureHeight;
        private int viewWidth;
        private int viewHeight;
        private boolean fill;
        private boolean videoEnabled = true;
        private final float[] mvpMatrix = new float[16];

        FrameRenderer() {
            drawListBuffer = ByteBuffer.allocateDirect(VERTEX_INDEX.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
            drawListBuffer.put(VERTEX_INDEX).position(0);
        }

        private static FloatBuffer floatBuffer(float[] values) {
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }

        void setFill(boolean fill) {
            this.fill = fill;
        }

        void setVideoEnabled(boolean enabled) {
            videoEnabled = enabled;
        }

        /** Keeps a copy of the frame's Y, U and V planes (the SDK recycles the frame afterwards) */
        void displayFrame(Frame frame) {
            frameLock.lock();
            try {
                ByteBuffer buffer = frame.getBuffer();
                int width = frame.getWidth();
                int height = frame.getHeight();
                // This is the I420 size: a full Y plane plus two chroma planes rounded up to half
                // size. For 640x480 that is 307200 + 2·320·240 = 460800 bytes, and for 641x481 it
                // is 308321 + 2·321·241 = 463043 bytes.
                int size = width * height + 2 * ((width + 1) / 2) * ((height + 1) / 2);
                // The array is reused while the size stays the same, so a steady stream of frames
                // does not allocate.
                if (frameData == null || frameData.length != size)
                    frameData = new byte[size];
                // clear() moves the position back to 0 so the copy starts at the first Y byte. If
                // the buffer holds fewer bytes than size, only those are copied, and the rest of
                // the array keeps its previous content.
                buffer.clear();
                buffer.get(frameData, 0, Math.min(size, buffer.remaining()));
                frameWidth = width;
                frameHeight = height;
                frameMirrored = frame.isMirroredX();
                newFrame = true;
            } finally {
                frameLock.unlock();
                // The frame is recycled in finally, after the lock is released, so it goes back to
                // the SDK even if the copy throws.
                frame.recycle();
            }
        }

        Bitmap lastFrameBitmap(boolean mirror) {
            // The lock is held for the whole conversion, so a new frame or a GL draw waits until
            // the bitmap is built.
            frameLock.lock();
            try {
                if (frameData == null || frameWidth == 0 || frameHeight == 0)
                    return null;

                int width = frameWidth;
                int height = frameHeight;
                int chromaWidth = (width + 1) / 2;
                int uOffset = width * height;
                int vOffset = uOffset + chromaWidth * ((height + 1) / 2);
                int[] pixels = new int[width * height];

                for (int row = 0; row < height; row++) {
                    for (int col = 0; col < width; col++) {
                        // Each chroma sample covers a 2x2 block of pixels. For width 640, pixel
                        // (row 3, col 5) reads chroma index 1·320 + 5/2 = 322.
                        int chroma = (row / 2) * chromaWidth + col / 2;
                        // The mask turns the signed byte into 0–255. Y = 16 maps to 0 and Y = 235
                        // maps to about 255, so with u = v = 0 those give black and white.
                        float y = 1.1643f * ((frameData[row * width + col] & 0xff) - 16);
                        float u = (frameData[uOffset + chroma] & 0xff) - 128;
                        float v = (frameData[vOffset + chroma] & 0xff) - 128;
                        int r = clamp(y + 1.5958f * v);
                        int g = clamp(y - 0.39173f * u - 0.81290f * v);
                        int b = clamp(y + 2.017f * u);
                        pixels[row * width + col] = Color.rgb(r, g, b);
                    }
                }

                Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
                if (!mirror)
                    return bitmap;

                Matrix matrix = new Matrix();
                matrix.preScale(-1f, 1f);
                // The horizontal flip uses preScale(-1, 1). createBitmap maps the result back into
                // a bitmap of the same size, without filtering.
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            } finally {
                frameLock.unlock();
            }
        }

        private static int clamp(float value) {
            // Values above 255 become 255, negatives become 0, and fractions are truncated, so
            // 254.9 becomes 254.
            return value < 0 ? 0 : (value > 255 ? 255 : (int) value);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Opaque black is what onDrawFrame clears to when there is no frame or video is
            // disabled.
            GLES20.glClearColor(0, 0, 0, 1);
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
            GLES20.glLinkProgram(program);

            int positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
            int textureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
            // The attribute pointers point at the client-side buffers once. They stay in effect
            // because this program is the only one ever used on this context.
            GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
            GLES20.glEnableVertexAttribArray(positionHandle);
            GLES20.glVertexAttribPointer(textureHandle, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);
            GLES20.glEnableVertexAttribArray(textureHandle);

            GLES20.glUseProgram(program);
            // Samplers Ytex, Utex and Vtex read texture units 0, 1 and 2, the units initTexture
            // and updatePlane bind each plane to.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "Ytex"), 0);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "Utex"), 1);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "Vtex"), 2);

            // A new surface means a new context with no textures, so resetting the size makes the
            // next draw allocate them again.
            textureWidth = 0;
            textureHeight = 0;
        }

        private static int loadShader(int type, String code) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, code);
            GLES20.glCompileShader(shader);
            return shader;
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The view size is kept for setMatrix, so the aspect ratio is recomputed whenever the
            // surface is resized or rotated.
            GLES20.glViewport(0, 0, width, height);
            viewWidth = width;
            viewHeight = height;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Clearing happens before the early return, so a missing frame or disabled video
            // leaves a black surface.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            frameLock.lock();
            try {
                if (frameData == null || !videoEnabled)
                    return;

                // Texture storage is reallocated before the upload because glTexSubImage2D can
                // only write into storage at least as large as the plane.
                if (textureWidth != frameWidth || textureHeight != frameHeight)
                    setupTextures(frameWidth, frameHeight);

                if (newFrame) {
                    updateTextures();
                    newFrame = false;
                }

                // The matrix is recomputed on every draw, because the fill flag, the view size or
                // the mirror flag may have changed since the last one.
                setMatrix();
                GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, VERTEX_INDEX.length, GLES20.GL_UNSIGNED_SHORT, drawListBuffer);
            } finally {
                frameLock.unlock();
            }
        }

        private void setupTextures(int width, int height) {
            if (textureIds[0] != 0)
                GLES20.glDeleteTextures(3, textureIds, 0);
            // Three ids are generated, for the Y, U and V planes in that order.
            GLES20.glGenTextures(3, textureIds, 0);

            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            initTexture(GLES20.GL_TEXTURE0, textureIds[0], width, height);
            initTexture(GLES20.GL_TEXTURE1, textureIds[1], chromaWidth, chromaHeight);
            initTexture(GLES20.GL_TEXTURE2, textureIds[2], chromaWidth, chromaHeight);

            textureWidth = width;
            textureHeight = height;
        }

        private static void initTexture(int unit, int id, int width, int height) {
            GLES20.glActiveTexture(unit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // CLAMP_TO_EDGE with no mipmaps lets ES 2.0 sample textures whose sides are not powers
            // of two, as most video sizes are.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            // Passing null allocates storage of the given size without data. The pixels arrive
            // later through updatePlane.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, null);
        }

        private void updateTextures() {
            int width = frameWidth;
            int height = frameHeight;
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            int ySize = width * height;
            int uvSize = chromaWidth * chromaHeight;

            // An alignment of 1 lets rows start at any byte. Without it, a chroma width such as
            // 321 would be read with the wrong row stride.
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            updatePlane(GLES20.GL_TEXTURE0, textureIds[0], width, height, ByteBuffer.wrap(frameData, 0, ySize));
            // slice() gives a buffer whose position 0 is the first byte of the U plane. The V
            // plane below starts uvSize bytes later.
            updatePlane(GLES20.GL_TEXTURE1, textureIds[1], chromaWidth, chromaHeight, ByteBuffer.wrap(frameData, ySize, uvSize).slice());
            updatePlane(GLES20.GL_TEXTURE2, textureIds[2], chromaWidth, chromaHeight, ByteBuffer.wrap(frameData, ySize + uvSize, uvSize).slice());
        }

        private static void updatePlane(int unit, int id, int width, int height, ByteBuffer plane) {
            GLES20.glActiveTexture(unit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        }

        /** Scales the frame to fit (or to fill) the view keeping its proportions, mirrored when the frame asks */
        private void setMatrix() {
            android.opengl.Matrix.setIdentityM(mvpMatrix, 0);
            // If either size is still unknown, the identity matrix simply stretches the frame over
            // the whole view.
            if (viewWidth == 0 || viewHeight == 0 || frameWidth == 0 || frameHeight == 0)
                return;

            float viewRatio = (float) viewWidth / viewHeight;
            float frameRatio = (float) frameWidth / frameHeight;
            float scaleX = 1f;
            float scaleY = 1f;

            // For a 640x480 frame (ratio 1.333) in a 1080x1920 view (ratio 0.5625), fill widens
            // the quad by 2.37 and crops the sides. Fit instead shrinks its height to 0.42 of the
            // view, leaving bands above and below.
            if (fill == (frameRatio > viewRatio))
                scaleX = frameRatio / viewRatio;
            else
                scaleY = viewRatio / frameRatio;

            // A negative X scale flips the quad left to right, which is how frames flagged as
            // mirrored by the SDK are shown.
            android.opengl.Matrix.scaleM(mvpMatrix, 0, frameMirrored ? -scaleX : scaleX, scaleY, 1f);
        }
    }
}

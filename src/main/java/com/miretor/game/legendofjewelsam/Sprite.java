/*
 * Draws a textured rectangle with fixed-function OpenGL ES 1.x calls. The constructor builds the
 * quad's vertex and texture-coordinate buffers once, and loadTexture only stores a bitmap. The
 * first draw turns that bitmap into a GL texture, which later draws reuse. draw and hit both use
 * the same half-size extent around a centre.
 */
package com.miretor.game.legendofjewelsam;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/** A textured quad of half-size width x height in GL units, drawn centred on a point. */
final class Sprite {
	final float width, height;
	private final FloatBuffer vertices, texCoords;
	private Bitmap bitmap;
	private int texture;
	Sprite(float width, float height) {
		this.width = width;
		this.height = height;
		// The corners run bottom-left, bottom-right, top-left, top-right, the order a four-vertex
		// triangle strip needs.
		vertices = buffer(-width, -height, width, -height, -width, height, width, height);
		// The v values are flipped because bitmap rows run downward, so the top of the image lands
		// on the top of the quad.
		texCoords = buffer(0, 1, 1, 1, 0, 0, 1, 0);
	}
	private static FloatBuffer buffer(float... values) {
		// GL reads these buffers outside the Java heap, so they must be direct and in native byte
		// order.
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewinding to 0 makes GL read from the first value.
		fb.put(values).position(0);
		return fb;
	}
	final void loadTexture(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	final void draw(GL10 gl, float x, float y) {
		// The upload happens on the first draw, on the GL thread, so loadTexture must have been
		// called before then. glGenTextures never returns 0, so 0 means not yet made.
		if (texture == 0) {
			int[] names = new int[1];
			gl.glGenTextures(1, names, 0);
			texture = names[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		// The push and pop keep the translation from leaking into later draws.
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
	/** Whether a point lies on the quad drawn at (x, y). */
	final boolean hit(float px, float py, float x, float y) {
		return Math.abs(px - x) <= width && Math.abs(py - y) <= height;
	}
}

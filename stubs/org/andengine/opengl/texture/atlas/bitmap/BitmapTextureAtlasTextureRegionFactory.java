// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: region size from the PNG's IHDR.
package org.andengine.opengl.texture.atlas.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			// 8-byte signature, chunk length, "IHDR", then width and height as big-endian ints.
			byte[] head = new byte[24];
			new DataInputStream(in).readFully(head);
			return new TextureRegion(pX, pY, readInt(head, 16), readInt(head, 20));
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + pAssetPath, e);
		}
	}

	private static int readInt(byte[] b, int o) {
		return ((b[o] & 0xff) << 24) | ((b[o + 1] & 0xff) << 16) | ((b[o + 2] & 0xff) << 8) | (b[o + 3] & 0xff);
	}
}

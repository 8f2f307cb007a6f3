package com.draralia.highwayracing.customs;

import android.content.Context;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Shares the engine factory's asset base path, so after setAssetBasePath("gfx/") every image,
 * including those made through BitmapTextureAtlasTextureRegionFactory, resolves under gfx/.
 */
public class MyTextureRegionFactory extends BitmapTextureAtlasTextureRegionFactory {

	/**
	 * The region covers the image shrunk by pSampleSize in each direction; 1 keeps its full size.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pTextureAtlas,
			Context pContext, String pAssetPath, int pTexturePositionX,
			int pTexturePositionY, int pSampleSize) {
		TextureRegion region = createFromAsset(pTextureAtlas, pContext, pAssetPath,
				pTexturePositionX, pTexturePositionY);
		if (pSampleSize <= 1)
			return region;
		return new TextureRegion(pTextureAtlas, pTexturePositionX, pTexturePositionY,
				region.getWidth() / pSampleSize, region.getHeight() / pSampleSize);
	}
}

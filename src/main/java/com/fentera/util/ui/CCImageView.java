/*
 * An image Component sized from its region and scalable with setZoom; it can also draw any region
 * given to it inside its own box.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.util.libgdx.DrawUtil;

public class CCImageView extends Component {
	public CCImageView(String name, AtlasRegion region) {
		super(name);
		this.region = region;
		if (region != null) {
			width = region.getRegionWidth();
			height = region.getRegionHeight();
		}
	}

	public void setZoom(float zoom) {
		if (region != null) {
			// Zoom is measured from the region's native size and does not build up: zoom 2 on a
			// 50x40 region gives 100x80 every time.
			width = region.getRegionWidth() * zoom;
			height = region.getRegionHeight() * zoom;
		}
	}

	public AtlasRegion getAtlasRegion() {
		return region;
	}

	public void draw(AtlasRegion r) {
		// Nothing is drawn when the view is hidden or the region is null.
		if (visible && r != null) {
			DrawUtil.batch.draw(r, getX(), getY(), width, height);
		}
	}
}

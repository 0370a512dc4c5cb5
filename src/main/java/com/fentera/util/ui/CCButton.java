/*
 * A Component whose size comes from the first region it is given, and which can carry a spine
 * animation. The animation is updated and drawn with the button, centered horizontally on its
 * base.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.fentera.util.libgdx.SpineUtil;

public class CCButton extends Component {
	private SpineUtil spine;

	public CCButton(String name, AtlasRegion region) {
		super(name);
		replaceAtlasRegion(region);
	}

	public void replaceAtlasRegion(AtlasRegion r) {
		region = r;
		// A width of 0 means no size has been set yet, so later region changes keep the first
		// size.
		if (r != null && width == 0) {
			width = r.getRegionWidth();
			height = r.getRegionHeight();
		}
	}

	public void setText(String t) {
		text = t;
	}

	public void setSpine(SpineUtil s) {
		spine = s;
	}

	/** Moves the button so that it stands at (newX, newY) where it stood at (oldX, oldY); children follow. */
	public void setXYWithChilds(float newX, float newY, float oldX, float oldY) {
		// Adds the delta to the relative position: moving from (10,20) to (40,20) adds 30 to x.
		x += newX - oldX;
		y += newY - oldY;
	}

	@Override
	public void update() {
		super.update();
		if (spine != null) {
			spine.update(getX() + width / 2, getY(), 1, 1, 0, false, false, null);
		}
	}

	@Override
	protected void draw() {
		super.draw();
		if (spine != null) {
			spine.draw();
		}
	}
}

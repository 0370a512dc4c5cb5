/*
 * A digit label that keeps its number as text and draws it in white at the top of its box.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.Color;
import com.fentera.util.libgdx.DrawUtil;

/** A digit label. */
public class CCLabelAtlas extends Component {
	public CCLabelAtlas(String name) {
		super(name);
	}

	public void setNumber(String digits) {
		text = digits;
	}

	public void setNumber(String digits, int mode) {
		text = digits;
	}

	public String getNumber() {
		return text;
	}

	@Override
	protected void draw() {
		if (text != null) {
			// libgdx draws text downwards from y, so y + height makes the text hang from the box's
			// top edge.
			DrawUtil.drawString(text, getX(), getY() + height, Color.WHITE);
		}
	}
}

/*
 * A text Component drawn with FontUtil's shared font at its own scale and color. The text sits
 * left-aligned or centered in the box and is placed at half the box height.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.fentera.GameEngine.TextBox;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.FontUtil;

public class CCLabel extends Component {
	private final int align;
	private final float scale;
	private final Color color;
	private boolean useHiero = true;

	public CCLabel(String name, String text, int align, float scale, float width, float height, int color) {
		super(name);
		this.text = text;
		this.align = align;
		this.scale = scale;
		this.width = width;
		this.height = height;
		// Reads the int as the packed RGBA8888 value that libgdx's Color(int) expects.
		this.color = new Color(color);
	}

	public void setUseHiero(boolean b) {
		useHiero = b;
	}

	public void setText(String t) {
		text = t;
	}

	public String getText() {
		return text;
	}

	/** The width the text takes, at most the label's box. */
	@Override
	public float getWidth() {
		if (text == null) {
			return 0;
		}
		BitmapFont font = FontUtil.getDefalutFont(text);
		// The font is shared, so its scale is set only for this measurement and put back to 1
		// afterwards.
		font.getData().setScale(scale);
		float w = new GlyphLayout(font, text).width;
		font.getData().setScale(1);
		// Clamps the result to the box: text that measures 120 in a label 100 wide gives 100.
		return Math.min(w, width);
	}

	@Override
	protected void draw() {
		if (text == null) {
			return;
		}
		BitmapFont font = FontUtil.getDefalutFont(text);
		// getWidth resets the scale to 1, so it has to run before setScale.
		float w = getWidth();
		font.getData().setScale(scale);
		font.setColor(color);
		// With wrapping off, w only serves the alignment: centered text sits in the middle of the
		// measured width.
		font.draw(DrawUtil.batch, text, getX(), getY() + height / 2, w, align == TextBox.HCENTER ? Align.center : Align.left, false);
		font.getData().setScale(1);
	}
}

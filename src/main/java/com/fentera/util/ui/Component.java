/*
 * Builds a tree of UI nodes from a json file, choosing the subclass from each node's type and
 * scaling positions and sizes by GameConfig's zoom factors. Once the listed atlases are loaded,
 * init resolves region names to regions. update and paint then walk the tree, parent before
 * children. Screen positions are summed up the parent chain. Touches go to the deepest node hit:
 * that node is marked pressed on down, and the registered modules are told on up.
 */
package com.fentera.util.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.fentera.GameEngine.GameConfig;
import com.fentera.GameEngine.Module;
import com.fentera.GameEngine.MotionEvent;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

import java.util.ArrayList;

/** A node of a UI tree read from a ui json file (x/y relative to the parent, y-up, design px). */
public class Component {
	protected String name;
	/**
	 * x and y are offsets from the parent, and worldX and worldY are an extra offset set by
	 * setWorldXY; getX and getY add all of them.
	 */
	protected float x, y, width, height, worldX, worldY;
	protected boolean visible = true, pressed;
	protected String regionName, text;
	protected AtlasRegion region;
	protected Component parent;
	protected final ArrayList<Component> children = new ArrayList<Component>();
	/**
	 * The modules told about releases, kept without duplicates.
	 */
	private final ArrayList<Module> listeners = new ArrayList<Module>();
	/**
	 * Only the root returned by load receives the "atlas" list; child nodes keep this empty array.
	 */
	private String[] atlas = new String[0];

	public Component(String name) {
		this.name = name;
	}

	public static Component load(FileHandle file) {
		JsonValue json = new JsonReader().parse(file);
		Component c = create(json);
		c.atlas = json.has("atlas") ? json.get("atlas").asStringArray() : c.atlas;
		return c;
	}

	private static Component create(JsonValue json) {
		String type = json.getString("type", "Component"), name = json.getString("name", "");
		// A missing or unknown type gives a plain Component; the label starts with scale 1 and
		// zero size until the json fields below set them.
		Component c = type.equals("CCButton") ? new CCButton(name, null)
				: type.equals("CCImageView") ? new CCImageView(name, null)
				: type.equals("CCLabelAtlas") ? new CCLabelAtlas(name)
				: type.equals("CCLabel") ? new CCLabel(name, "", 0, 1, 0, 0, -1)
				: type.equals("CCPanel") ? new CCPanel(name) : new Component(name);
		// Json values are design pixels: x and y use the separate axis factors and sizes use the
		// single f_zoom, so x 100 with f_zoomx 1.5 gives 150.
		c.x = json.getFloat("x", 0) * GameConfig.f_zoomx;
		c.y = json.getFloat("y", 0) * GameConfig.f_zoomy;
		c.width = json.getFloat("width", 0) * GameConfig.f_zoom;
		c.height = json.getFloat("height", 0) * GameConfig.f_zoom;
		c.visible = json.getBoolean("visible", true);
		c.regionName = json.getString("region", null);
		c.text = json.getString("text", null);
		// Children are walked as a linked list through next, and add sets each child's parent.
		for (JsonValue child = json.getChild("children"); child != null; child = child.next) {
			c.add(create(child));
		}
		return c;
	}

	public void loadAllTextureAtlas(boolean unused) {
		// This only queues the atlases; waitLoadFinsh or a per-asset get must complete them before
		// init can find their regions.
		for (String a : atlas) {
			ResourceManager.addTextureAtlas(a);
		}
	}

	public void unLoadAllTextureAtlas() {
		for (String a : atlas) {
			ResourceManager.unload(a);
		}
	}

	/** Resolves the regions of the tree once the atlases are loaded; safe to call again. */
	public void init() {
		if (regionName != null) {
			// A name that no loaded atlas holds leaves region null, and that node then draws no
			// image.
			region = ResourceManager.getAtlasRegion(regionName);
		}
		for (Component c : children) {
			c.init();
		}
	}

	public void addUITouchListener(Module m) {
		if (!listeners.contains(m)) {
			listeners.add(m);
		}
	}

	public Component getComponent(String name) {
		for (Component c : children) {
			// Searches depth-first in child order, checking a child before its descendants; the
			// first match wins and the node itself is never compared.
			Component found = name.equals(c.name) ? c : c.getComponent(name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public void add(Component child) {
		child.parent = this;
		children.add(child);
	}

	public Component getParent() {
		return parent;
	}

	public String getName() {
		return name;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	public float getX() {
		// Sums offsets up to the root: a child at x 10 inside a parent at x 50 with worldX 5 gives
		// 55 + 10 = 65.
		return (parent == null ? 0 : parent.getX()) + x + worldX;
	}

	public float getY() {
		return (parent == null ? 0 : parent.getY()) + y + worldY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setX(float ax) {
		// Shifts the relative x by the gap to the wanted screen x: a node at 65 asked to be at 80
		// has x raised by 15.
		x += ax - getX();
	}

	public void setY(float ay) {
		y += ay - getY();
	}

	/** Places the origin of this subtree at (wx, wy) relative to its parent. */
	public void setWorldXY(float wx, float wy) {
		worldX = wx;
		worldY = wy;
	}

	public void update() {
		for (Component c : children) {
			c.update();
		}
	}

	public void paint() {
		if (!visible) {
			return;
		}
		// A hidden node hides its whole subtree; the node is drawn before its children so that
		// they appear on top of it.
		draw();
		for (Component c : children) {
			c.paint();
		}
	}

	protected void draw() {
		if (region != null) {
			// A pressed node is tinted gray, and the tint is reset afterwards for later draws.
			DrawUtil.batch.setColor(pressed ? Color.GRAY : Color.WHITE);
			DrawUtil.batch.draw(region, getX(), getY(), width, height);
			DrawUtil.batch.setColor(Color.WHITE);
		}
		if (text != null && !text.isEmpty()) {
			// Text is placed 4 px right of the left edge and 6 px above the vertical middle.
			DrawUtil.drawString(text, getX() + 4, getY() + height / 2 + 6, Color.BLACK);
		}
	}

	protected boolean contains(float px, float py) {
		float ax = getX(), ay = getY();
		// Points on the edges count as inside.
		return px >= ax && px <= ax + width && py >= ay && py <= ay + height;
	}

	/** The deepest visible component under the point, children drawn last first. */
	Component hit(float px, float py) {
		if (!visible) {
			return null;
		}
		// Later children are drawn over earlier ones, so they are tested first.
		for (int i = children.size() - 1; i >= 0; i--) {
			Component h = children.get(i).hit(px, py);
			if (h != null) {
				return h;
			}
		}
		// Only leaves and buttons can be hit: a point over a container's empty area, outside all
		// its children, gives null.
		return (children.isEmpty() || this instanceof CCButton) && contains(px, py) ? this : null;
	}

	private void release() {
		pressed = false;
		for (Component c : children) {
			c.release();
		}
	}

	public void onTouchEvent(MotionEvent event) {
		Component h = hit(event.getX(), event.getY());
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Clearing every pressed flag first leaves at most one node pressed after a down.
			release();
			if (h != null) {
				h.pressed = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The pressed state clears on every up, and listeners get the node under the up point,
			// which can differ from the node pressed on down.
			release();
			if (h != null) {
				// Iterating a copy lets a listener register other modules during dispatch without
				// breaking the loop.
				for (Module m : new ArrayList<Module>(listeners)) {
					m.onUITouchEvent(h, event);
				}
			}
		}
	}

	/** For the host's screen print: this node and its visible descendants, indented. */
	public void describe(StringBuilder out, String indent) {
		if (!visible) {
			return;
		}
		// Each line reads like "  CCButton ok "Start"", with the indent growing by two spaces per
		// level.
		out.append(indent).append(getClass().getSimpleName()).append(' ').append(name)
				.append(text != null && !text.isEmpty() ? " \"" + text + "\"" : "").append('\n');
		for (Component c : children) {
			c.describe(out, indent + "  ");
		}
	}
}

/*
 * Wraps one spine skeleton and its AnimationState, built from SpineData's shared skeleton data,
 * and uses track 0 only. init must run before setAction, update or isComplete. Each frame, update
 * advances the animation by the frame delta, poses the skeleton and places it; draw then renders
 * it through DrawUtil's batch with a renderer that all instances share.
 */
package com.fentera.util.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationState.AnimationStateListener;
import com.esotericsoftware.spine.AnimationState.TrackEntry;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.fentera.GameEngine.GameConfig;

/** One spine skeleton instance with its animation state. */
public class SpineUtil {
	private static final SkeletonRenderer renderer = new SkeletonRenderer();
	private Skeleton skeleton;
	private AnimationState state;
	private String action;

	public void init(String json, String actionName) {
		skeleton = new Skeleton(SpineData.get(json));
		state = new AnimationState(new AnimationStateData(skeleton.getData()));
		setAction(actionName, true, null);
	}

	public void setAction(String actionName, boolean loop, AnimationStateListener listener) {
		action = actionName;
		// Replaces whatever is on track 0 at once, with the default mix time of zero.
		TrackEntry e = state.setAnimation(0, actionName, loop);
		e.setListener(listener);
	}

	public String getCurrentActionName() {
		return action;
	}

	/** True once the current animation has played to its end. */
	public boolean isComplete() {
		TrackEntry e = state.getCurrent(0);
		// An empty track counts as complete; a looping entry reports complete once its first loop
		// has ended.
		return e == null || e.isComplete();
	}

	public void update(float x, float y, float scaleX, float scaleY, float unused, boolean flipX, boolean flipY, Object extra) {
		// The order matters: advance time, apply the pose, then place and scale, and only then
		// compute world transforms, so the bones drawn match this frame.
		state.update(Gdx.graphics.getDeltaTime());
		state.apply(skeleton);
		skeleton.setPosition(x, y);
		skeleton.setFlip(flipX, flipY);
		// The root scale includes the global zoom: scaleX 1 with f_zoom 1.5 gives 1.5.
		skeleton.getRootBone().setScale(scaleX * GameConfig.f_zoom, scaleY * GameConfig.f_zoom);
		skeleton.updateWorldTransform();
	}

	public void draw() {
		if (skeleton != null) {
			renderer.draw(DrawUtil.batch, skeleton);
		}
	}

	/** The skeleton's bounds on screen, or null before it has been placed. */
	public Rectangle getCollisionRect() {
		// The skeleton is null only before init.
		if (skeleton == null) {
			return null;
		}
		Vector2 offset = new Vector2(), size = new Vector2();
		// getBounds measures the attachments at the current pose, so the rectangle reflects the
		// last update.
		skeleton.getBounds(offset, size, new FloatArray());
		return new Rectangle(offset.x, offset.y, size.x, size.y);
	}
}

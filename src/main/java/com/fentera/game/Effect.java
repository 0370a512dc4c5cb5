package com.fentera.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.fentera.resource.ParticleDef;
import com.fentera.util.libgdx.DrawUtil;
import com.fentera.util.libgdx.ResourceManager;

/** A particle effect by id (84..86 = the currency sparkles) at a screen point. */
public class Effect {
	static final String[] FILES = { ParticleDef.particle_EFF_Currency01_p, ParticleDef.particle_EFF_Currency02_p,
			ParticleDef.particle_EFF_Currency03_p };
	public ParticleEffect pe;
	/** Layer the caller paints it on. */
	public int tuchen;

	public void initEffect(int effectId, float x, float y, int a, int layer) {
		pe = new ParticleEffect(ResourceManager.get(FILES[effectId - 84], ParticleEffect.class));
		pe.setPosition(x, y);
		tuchen = layer;
	}

	/** Advances by delta seconds, or by the frame time when 0. */
	public void updataEffect(float delta) {
		pe.update(delta > 0 ? delta : Gdx.graphics.getDeltaTime());
	}

	public void paintEffect(int layer) {
		pe.draw(DrawUtil.batch);
	}
}

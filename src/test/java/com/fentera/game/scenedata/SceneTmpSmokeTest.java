package com.fentera.game.scenedata;

import com.fentera.GameEngine.GameManager;
import com.fentera.data.GameNetData;
import com.fentera.fight.GameFight;
import com.fentera.host.Host;
import com.fentera.ui.UI_DaXuanGuan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SceneTmpSmokeTest {
	@Test
	public void smoke() throws Exception {
		Host.start();
		GameNetData.maxAdvId = 30;
		GameManager.ChangeModule(new UI_DaXuanGuan());
		Host.frames(5);
		System.out.println("TOP " + Host.top());
		UI_DaXuanGuan dx = (UI_DaXuanGuan) Host.top();
		Field f = UI_DaXuanGuan.class.getDeclaredField("worldMapIconList"); f.setAccessible(true);
		ArrayList<?> l = (ArrayList<?>) f.get(dx);
		Field wx = UI_DaXuanGuan.class.getDeclaredField("worldX"); wx.setAccessible(true);
		Field wy = UI_DaXuanGuan.class.getDeclaredField("worldY"); wy.setAccessible(true);
		System.out.println("n=" + l.size() + " world " + wx.get(dx) + "," + wy.get(dx) + " maxH " + UI_DaXuanGuan.MaxMoveHeight + " maxW " + UI_DaXuanGuan.MaxMoveWidth);
		for (Object o : l) { WorldmapiconActor a = (WorldmapiconActor) o; System.out.println(a.getStageId() + " " + a.big + "." + a.small + " open " + a.open + " cur " + a.curStage + " btn " + a.btn.getX() + "," + a.btn.getY() + " " + a.btn.getWidth()); }
		WorldmapiconActor a = (WorldmapiconActor) l.get(0);
		a.setUnlockAction();
		Host.frames(3);
		final String[] got = {null};
		WorldmapiconActor b = (WorldmapiconActor) l.get(3);
		b.initialize(new com.fentera.GameEngine.Module() {
			public void loadAssetManager() {} public boolean initialize() { return false; } public void paint() {} public void run() {} public void release() {}
			public void onUITouchEvent(com.fentera.util.ui.Component ui, com.fentera.GameEngine.MotionEvent e) { got[0] = ui.getName() + " " + e.getAction(); }
		}, 7);
		Host.frames(1);
		b.onTouchEvent(new com.fentera.GameEngine.MotionEvent(0, b.btn.getX() + 5, b.btn.getY() + 5));
		b.onTouchEvent(new com.fentera.GameEngine.MotionEvent(1, b.btn.getX() + 5, b.btn.getY() + 5));
		System.out.println("GOT " + got[0] + " teach " + com.fentera.Teaching.teachData.isNowTeach());
		Field tid0 = com.fentera.Teaching.teachData.class.getDeclaredField("id"); tid0.setAccessible(true); tid0.set(null, -1);
		com.fentera.Teaching.teachData.openTeaching = false;
		Host.tap(a.btn.getX() + 10, a.btn.getY() + 10);
		Field tid = com.fentera.Teaching.teachData.class.getDeclaredField("id"); tid.setAccessible(true); System.out.println("TID " + tid.get(null));
		System.out.println("MODS " + GameManager.getGameManager().getModules());
		Host.frames(3);
		System.out.println(Host.screen());
		GameFight.getInstance().setGame_type(6);
		GameNetData.getInstance().setStageID(3);
		GameManager.ChangeModule(GameFight.getInstance());
		Host.frames(3);
		System.out.println("TOP " + Host.top());
		Host.back();
		Host.frames(3);
		System.out.println("TOP " + Host.top());
	}
}

/*
 * Builds and drives the car selection screen, where the player steps through the available cars,
 * sees each car's speed, handling and turbo ratings as rows of icons, and then starts a race or
 * returns to the menu. run() reads the saved car index from shared preferences and creates all
 * sprites. It stores the car sprites and rating icon lists in static fields, which the touch
 * handlers and showSelectedCarAtIndex later read. So run() must be called before any of those are
 * used. Pressing Play writes the chosen index back to the same preferences key before the game
 * scene is built.
 */
package com.draralia.highwayracing.scenes;

import android.content.Context;
import android.util.Log;

import com.draralia.highwayracing.Car;
import com.draralia.highwayracing.GameConstants;
import com.draralia.highwayracing.Main;
import com.draralia.highwayracing.customs.MySprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class SelectCarScene {

	private static LayoutGameActivity context;
	private static Scene scene;
	private static Rectangle cameraPos;
	private static MySprite currentCarSelectedSprite; 
	/**
	 * Index into both arraySelectCars and Main.arrayCars. The buttons keep it within 0..size-1 by
	 * wrapping.
	 */
	private static int selectedCarIndex;
	private static ArrayList<MySprite> arraySelectCars;
	/**
	 * Filled rating icons, five per stat, drawn over the empty slots. Only these icons are hidden
	 * or shown to display a rating.
	 */
	private static ArrayList<Sprite> arraySlotSpeed;
	private static ArrayList<Sprite> arraySlotHandling;
	private static ArrayList<Sprite> arraySlotTurbo;
	
	public static void load(LayoutGameActivity c){
		context = c;
	}
	
	public static Scene run(){
		
		scene = new Scene();
		
		MySprite bg = new MySprite(0, 0, Main.bgSelectCarRegion);
		SpriteBackground back = new SpriteBackground(bg);
		scene.setBackground(back);
		
		Main.sceneName = "SelectCar";
		
		// Defaults to car 0 when nothing has been saved. A saved index at or beyond the car count
		// makes the get below throw.
		Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE);
		selectedCarIndex = Main.settings.getInt(GameConstants.SELECTED_CAR, 0);
		Log.i("selected car preference", "selected car index = " + selectedCarIndex);
		
		arraySelectCars = new ArrayList<MySprite>();
		
		// One sprite per car, centred horizontally, each 10 pixels lower than the previous one
		// (car 0 at y 135, car 2 at 155). None is attached here, because showSelectedCarAtIndex
		// attaches only the current one.
		for (int i = 0; i < Main.arrayCars.size(); i ++){
			TextureRegion tr = Main.arrayCars.get(i).getSelectingTextureRegion();
			float x = (GameConstants.CAMERA_WIDTH -tr.getWidth())/2;
			float y = 10*i + 135;
			MySprite spriteCar = new MySprite(x, y, tr);
			arraySelectCars.add(spriteCar);
		}
		
		// Set before the first showSelectedCarAtIndex call, because that method detaches this
		// field before attaching the new car.
		currentCarSelectedSprite = arraySelectCars.get(selectedCarIndex);
		
		MySprite btnNextCar = new MySprite(0, 0, Main.btnNextCarRegion){
			
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// A press dims the button to 70% grey. The action only runs on a release that
				// follows a press on this same button, which the down flag tracks.
				if (event.isActionDown()){
					
					this.setColor(0.7f, 0.7f, 0.7f);
					down = true;
					
				} else if (down && event.isActionUp()){
					
					this.setColor(1.0f, 1.0f, 1.0f);
					down = false;
					if (Main.soundOn){
						Main.sTap.play();
					}
					
					selectedCarIndex ++;
					// Wraps past the last car back to the first. With three cars, index 2 becomes
					// 3, which is greater than 2, so it resets to 0.
					if (selectedCarIndex > arraySelectCars.size() - 1){
						selectedCarIndex = 0;
					}
					showSelectedCarAtIndex(selectedCarIndex);
				}
				
				return true;
			}
			
		};
		btnNextCar.setPosition(470 - btnNextCar.getWidth(), 220);
		scene.registerTouchArea(btnNextCar);
		scene.attachChild(btnNextCar);
		
		MySprite btnPreviousCar = new MySprite(0, 0, Main.btnPreviousCarRegion){
			
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (event.isActionDown()){
					
					this.setColor(0.7f, 0.7f, 0.7f);
					down = true;
					
				} else if (down && event.isActionUp()){
					
					this.setColor(1.0f, 1.0f, 1.0f);
					down = false;
					if (Main.soundOn){
						Main.sTap.play();
					}
					
					selectedCarIndex --;
					// Wraps below zero to the last car. With three cars, index 0 becomes -1 and is
					// reset to 2.
					if (selectedCarIndex < 0){
						selectedCarIndex = arraySelectCars.size() - 1 ;
					}
					showSelectedCarAtIndex(selectedCarIndex);
				}
				
				return true;
			}
			
		};
		btnPreviousCar.setPosition(10, 220);
		scene.registerTouchArea(btnPreviousCar);
		scene.attachChild(btnPreviousCar);
		
		MySprite btnPlay = new MySprite(0, 0, Main.btnPlaySelectCarRegion){
			
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (event.isActionDown()){
					
					this.setColor(0.7f, 0.7f, 0.7f);
					down = true;
					
				} else if (down && event.isActionUp()){
					
					this.setColor(1.0f, 1.0f, 1.0f);
					down = false;
					if (Main.soundOn){
						Main.sTap.play();
					}
					
					// Saving first means the next run() of this scene starts on the car chosen
					// here.
					Main.settings = Main.context.getSharedPreferences(GameConstants.PREFS_NAME, Context.MODE_PRIVATE);
					Main.editor = Main.settings.edit();
					//put the selected car index in the preferences file
					Main.editor.putInt(GameConstants.SELECTED_CAR, selectedCarIndex);
					//save the change permanently
					Main.editor.commit();
					
					// The game scene must exist before showReady is called on it, so run() is
					// passed to setScene first.
					Main.playerRegionIndex = selectedCarIndex;
					SceneManager.setScene(GameScene.run());
					GameScene.showReady();
				}
				
				return true;
			}
			
		};
		btnPlay.setPosition(320, 710 - btnPlay.getHeight());
		scene.registerTouchArea(btnPlay);
		scene.attachChild(btnPlay);
		
		MySprite btnHome = new MySprite(0, 0, Main.btnHomeRegion){
			
			private boolean down = false;
			
			@Override
			public boolean onAreaTouched(TouchEvent event,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				if (event.isActionDown()){
					
					this.setColor(0.7f, 0.7f, 0.7f);
					down = true;
					
				} else if (down && event.isActionUp()){
					
					this.setColor(1.0f, 1.0f, 1.0f);
					down = false;
					if (Main.soundOn){
						Main.sTap.play();
					}
					
					SceneManager.setScene(MenuScene.run());
				}
				
				return true;
			}
			
		};
		btnHome.setPosition(40, 710 - btnPlay.getHeight());
		scene.registerTouchArea(btnHome);
		scene.attachChild(btnHome);
		
		// Stat labels are stacked 50 pixels apart at y 430, 480 and 530.
		MySprite spriteSpeed = new MySprite(0, 0, Main.speedRegion);
		spriteSpeed.setPosition(30, 430);
		scene.attachChild(spriteSpeed);
		
		MySprite spriteHandling = new MySprite(0, 0, Main.handlingRegion);
		spriteHandling.setPosition(10, spriteSpeed.getY() + 50);
		scene.attachChild(spriteHandling);
		
		MySprite spriteTurbo = new MySprite(0, 0, Main.turboRegion);
		spriteTurbo.setPosition(30, spriteHandling.getY() + 50);
		scene.attachChild(spriteTurbo);
		
		float startPosX = 200;
		float startPosY = 445;
		float HDistance = 57;
		float VDistance = 52;
		
		
		// Builds one row per car index, each 52 pixels lower, with five empty slots 57 pixels
		// apart at x 200, 257, 314, 371 and 428. Rows 0, 1 and 2 also get the speed, handling and
		// turbo icons on top of the empty slots. So the icon lists exist only if there are at
		// least three cars, and showCarProperties needs all three.
		for (int i=0; i < Main.arrayCars.size(); i ++){
			Sprite emptySlot1 = new Sprite(startPosX, i*VDistance + startPosY, Main.emptySlotRegion);
			scene.attachChild(emptySlot1);
			Sprite emptySlot2 = new Sprite(startPosX + HDistance, i*VDistance +startPosY, Main.emptySlotRegion);
			scene.attachChild(emptySlot2);
			Sprite emptySlot3 = new Sprite(startPosX + 2*HDistance, i*VDistance +startPosY, Main.emptySlotRegion);
			scene.attachChild(emptySlot3);
			Sprite emptySlot4 = new Sprite(startPosX + 3*HDistance, i*VDistance +startPosY, Main.emptySlotRegion);
			scene.attachChild(emptySlot4);
			Sprite emptySlot5 = new Sprite(startPosX + 4*HDistance, i*VDistance +startPosY, Main.emptySlotRegion);
			scene.attachChild(emptySlot5);
			
			if (i == 0){
				
				arraySlotSpeed = new ArrayList<Sprite>();
				
				Sprite speedSlotIcon1 = new Sprite(startPosX, i*VDistance + startPosY, Main.speedSlotRegion);
				scene.attachChild(speedSlotIcon1);
				arraySlotSpeed.add(speedSlotIcon1);
				
				Sprite speedSlotIcon2 = new Sprite(startPosX + HDistance, i*VDistance + startPosY, Main.speedSlotRegion);
				scene.attachChild(speedSlotIcon2);
				arraySlotSpeed.add(speedSlotIcon2);
				
				Sprite speedSlotIcon3 = new Sprite(startPosX + 2*HDistance, i*VDistance + startPosY, Main.speedSlotRegion);
				scene.attachChild(speedSlotIcon3);
				arraySlotSpeed.add(speedSlotIcon3);
				
				Sprite speedSlotIcon4 = new Sprite(startPosX + 3*HDistance, i*VDistance + startPosY, Main.speedSlotRegion);
				scene.attachChild(speedSlotIcon4);
				arraySlotSpeed.add(speedSlotIcon4);
				
				Sprite speedSlotIcon5 = new Sprite(startPosX + 4*HDistance, i*VDistance + startPosY, Main.speedSlotRegion);
				scene.attachChild(speedSlotIcon5);
				arraySlotSpeed.add(speedSlotIcon5);
				
				
			} else if (i == 1){
				
				arraySlotHandling = new ArrayList<Sprite>();
				
				Sprite handlingIcon1 = new Sprite(startPosX, i*VDistance + startPosY, Main.handlingSlotRegion);
				scene.attachChild(handlingIcon1);
				arraySlotHandling.add(handlingIcon1);
				
				Sprite handlingIcon2 = new Sprite(startPosX + HDistance, i*VDistance + startPosY, Main.handlingSlotRegion);
				scene.attachChild(handlingIcon2);
				arraySlotHandling.add(handlingIcon2);
				
				Sprite handlingIcon3 = new Sprite(startPosX + 2*HDistance, i*VDistance + startPosY, Main.handlingSlotRegion);
				scene.attachChild(handlingIcon3);
				arraySlotHandling.add(handlingIcon3);
				
				Sprite handlingIcon4 = new Sprite(startPosX + 3*HDistance, i*VDistance + startPosY, Main.handlingSlotRegion);
				scene.attachChild(handlingIcon4);
				arraySlotHandling.add(handlingIcon4);
				
				Sprite handlingIcon5 = new Sprite(startPosX + 4*HDistance, i*VDistance + startPosY, Main.handlingSlotRegion);
				scene.attachChild(handlingIcon5);
				arraySlotHandling.add(handlingIcon5);
				
			} else if (i == 2){
				
				arraySlotTurbo = new ArrayList<Sprite>();
				
				Sprite turboIcon1 = new Sprite(startPosX, i*VDistance + startPosY, Main.turboSlotRegion);
				scene.attachChild(turboIcon1);
				arraySlotTurbo.add(turboIcon1);
				
				Sprite turboIcon2 = new Sprite(startPosX + HDistance, i*VDistance + startPosY, Main.turboSlotRegion);
				scene.attachChild(turboIcon2);
				arraySlotTurbo.add(turboIcon2);
				
				Sprite turboIcon3 = new Sprite(startPosX + 2*HDistance, i*VDistance + startPosY, Main.turboSlotRegion);
				scene.attachChild(turboIcon3);
				arraySlotTurbo.add(turboIcon3);
				
				Sprite turboIcon4 = new Sprite(startPosX + 3*HDistance, i*VDistance + startPosY, Main.turboSlotRegion);
				scene.attachChild(turboIcon4);
				arraySlotTurbo.add(turboIcon4);
				
				Sprite turboIcon5 = new Sprite(startPosX + 4*HDistance, i*VDistance + startPosY, Main.turboSlotRegion);
				scene.attachChild(turboIcon5);
				arraySlotTurbo.add(turboIcon5);
				
			}
		}
		
		// The centre of this 2x2 invisible rectangle is (240, 400). The camera chases it, and
		// since it never moves the view stays fixed there.
		cameraPos = new Rectangle(239, 399, 2, 2);
		cameraPos.setVisible(false);
		scene.attachChild(cameraPos);
		
		Main.camera.setChaseEntity(cameraPos);
		
		// Keeps the move and up events of a touch bound to the area that received the down, so a
		// button's release reaches it even if the finger slides off.
		scene.setTouchAreaBindingEnabled(true);
		
		// Attaches the starting car sprite and sets the rating icons for it.
		showSelectedCarAtIndex(selectedCarIndex);
		
		return scene;
	}
	
	/**
	 * Swaps the single attached car sprite for the one at selectedCarIndex, then refreshes the
	 * rating icons for index. All callers shown pass selectedCarIndex, so both steps show the same
	 * car.
	 */
	public static void showSelectedCarAtIndex(int index){
		scene.detachChild(currentCarSelectedSprite);
		currentCarSelectedSprite = arraySelectCars.get(selectedCarIndex);
		scene.attachChild(currentCarSelectedSprite);
		showCarProperties(index);
	}
	
	private static void showCarProperties(int index){
		Car carProperty = Main.arrayCars.get(index);
		int pros;
		pros = carProperty.getDisplaySpeed();
		
		// Icon i is shown only when i is below the rating. A speed of 3 shows icons 0 to 2 and
		// hides 3 and 4, so the empty slots show through. A rating of 5 or more fills the row, and
		// 0 or less leaves it empty.
		for (int i = arraySlotSpeed.size()-1; i >= 0; i--){
			if (i >= pros){
				arraySlotSpeed.get(i).setVisible(false);
			} else {
				arraySlotSpeed.get(i).setVisible(true);
			}
		}
		pros = carProperty.getDisplayHandling();
		
		for (int i = arraySlotHandling.size()-1; i >= 0; i--){
			if (i >= pros){
				arraySlotHandling.get(i).setVisible(false);
			} else {
				arraySlotHandling.get(i).setVisible(true);
			}
		}
		pros = carProperty.getDisplayTurbo();
		
		for (int i = arraySlotTurbo.size()-1; i >= 0; i--){
			if (i >= pros){
				arraySlotTurbo.get(i).setVisible(false);
			} else {
				arraySlotTurbo.get(i).setVisible(true);
			}
		}
	}
	
	public static void back(){
        // Hides the ad banner before returning to the menu scene.
        Main.hideAdmobBanner();
        SceneManager.setScene(MenuScene.run());
	}
	
}

/*
 * Loads, rebuilds and frees the game's image sheets, which live in the shared slot array vrs.BMD,
 * along with its sounds. AssetLoading and AndrResume are step functions: each call does only the
 * work for the Progress value passed in, and a caller drives them through a sequence of values.
 * AssetLoading handles the first load and ends by setting vrs.LoadStatus. AndrResume rebuilds
 * textures after an Android resume, using vrs.GameStatus and vrs.RecoveryStatus to park the game
 * and then return it to the screen it left. DisposeAll frees all of it.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.dat.BmdObj;
import net.torlenix.hd3.rdr.Util;

public class PreRnds {

	/**
	 * Only the Progress values 0, 1, multiples of 10 from 10 to 140, and 150 do any work; any
	 * other value returns without changing anything.
	 */
	public static void AssetLoading(int Progress) {

		// Slot 0 and slot 19 are set up here because BlackOver and FPSRegion are cut from their
		// textures just below.
		if (Progress==0) {
			vrs.BMD[0].Initer(0,2048,2048,2048,2048,false,true);
			vrs.BMD[0].Pmap = new Pixmap(Gdx.files.internal("img/SprSht.png"));
			vrs.BMD[0].DrawToTxtr();
			vrs.BMD[0].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			vrs.BMD[1].Initer(1,1024,512,0,0,false,false);
			vrs.BMD[1].Pmap = new Pixmap(Gdx.files.internal("img/AchSht.png"));
			vrs.BMD[4].Initer(1,2048,1024,0,0,true,false);
			vrs.BMD[10].Initer(1,2048,512,0,0,true,false);
			vrs.BMD[19].Initer(0,1024,64,1024,64,true,true);
			vrs.BMD[19].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			vrs.BMD[17].Initer(1,2048,512,0,0,true,false);
			
			vrs.BlackOver = new TextureRegion(vrs.BMD[0].Txtr,2,214,32,32);
			vrs.FPSRegion = new TextureRegion(vrs.BMD[19].Txtr,0,0,1024,40);

			Snd.SoundInit();
		}

		if (Progress==1) {

			vrs.BMD[6].Initer(0,1024,1024,1024,1024,true,true);
			vrs.BMD[5].Initer(0,1024,512,1024,512,true,true);
			// The slot for BMD[12] gets a smaller 256 x 256 surface on Android and a 512 x 512 one
			// elsewhere.
			if (vrs.OnAndroid) {
				vrs.BMD[12].Initer(0,256,256,256,256,true,true); // 256 x 256 in GL
			} else { vrs.BMD[12].Initer(0,512,512,512,512,true,true); } // 512 x 512 in GL
			vrs.BMD[2].Initer(1,2048,2048,0,0,false,false);
			vrs.BMD[2].Pmap = new Pixmap(Gdx.files.internal("img/PopSht.png"));
			vrs.BMD[7].Initer(0,1024,1024,1024,1024,false,true);
			vrs.BMD[7].Pmap = new Pixmap(Gdx.files.internal("img/FxSht.png"));
			vrs.BMD[7].DrawToTxtr();
			vrs.BMD[18].Initer(0,1024,512,1024,512,true,true);
			vrs.BMD[11].Initer(1,1700,1700,0,0,true,false);

			vrs.BMD[5].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			vrs.BMD[12].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			vrs.BMD[6].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			vrs.BMD[18].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			vrs.BMD[7].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

		}

		
		// load one card sheet (crds_00 .. crds_13) every 10 steps
		if (Progress>=10 && Progress<=140 && Progress%10==0) {
			// Example: Progress 120 gives BIdx 11, which loads img/crds_11.png into BMD[31]. Steps
			// 10 to 140 fill BMD[20] through BMD[33], and indices below 10 get a leading zero in
			// the file name.
			int BIdx = (int) Math.floor((Progress-10)*0.1);
			vrs.BMD[20 + BIdx].Initer(1,2048,2048,0,0,false,false);
			if (BIdx<10) { vrs.BMD[20 + BIdx].Pmap = new Pixmap(Gdx.files.internal("img/crds_0"+BIdx+".png")); }
			else { vrs.BMD[20 + BIdx].Pmap = new Pixmap(Gdx.files.internal("img/crds_"+BIdx+".png")); }
		}

		// Setting LoadStatus to 200 signals that the loading sequence is finished.
		if (Progress==150) { vrs.LoadStatus=200; }

	}
	
	/**
	 * Only starts recovery, with step 0. Later steps happen when AndrResume is called with higher
	 * Progress values, and nothing happens on other platforms.
	 */
	public static void Resumed() {
		if (vrs.OnAndroid) { vrs.RecoveryProgress=0; AndrResume(vrs.RecoveryProgress); }
	}
	
	public static void DisposeAll() {
		// With LogErrors on, an exception is turned into a stack-trace string and passed to
		// Util.LogCrash with code 6 instead of being rethrown; with it off, the exception
		// propagates.
		if (vrs.LogErrors==true) { try { _DisposeAll(); } catch (Exception e) { StringWriter sw = new StringWriter(); PrintWriter pw = new PrintWriter(sw); e.printStackTrace(pw); Util.LogCrash(6,sw.toString()); } }
		else { _DisposeAll(); }
	}
	public static void AndrResume(int Progress) {
		// As in DisposeAll, but the crash code is 5, and after logging Init.StaticInits is also
		// run.
		if (vrs.LogErrors==true) { try { _AndrResume(Progress); } catch (Exception e) { StringWriter sw = new StringWriter(); PrintWriter pw = new PrintWriter(sw); e.printStackTrace(pw); Util.LogCrash(5,sw.toString()); Init.StaticInits(); } }
		else { _AndrResume(Progress); }
	}
		
	
	/**
	 * Each step rebuilds part of the graphics, so recovery is spread over several calls. Step 0
	 * has to run first because it stores the screen to return to, and step 140 restores that
	 * screen.
	 */
	private static void _AndrResume(int Progress) {

		if (Progress==0) {

			// The current screen is saved before GameStatus is switched to 602, so that step 140
			// can put it back.
			vrs.RecoveryStatus=vrs.GameStatus;
			vrs.GameStatus=602;
			Util.Trace("Android resume started ","loading complete : "+vrs.LoadComplete);
			Util.Trace("Android resume progress ","RecoveryStatus = "+vrs.RecoveryStatus);

			// The new array has 113 slots, enough for the highest index used in this class, 100 +
			// 12.
			if (vrs.BMD==null) { Util.Trace("NULL detected ","vrs.BMD"); vrs.BMD = new BmdObj[113]; }

			// If either the texture or the pixmap of slot 0 is missing, the slot is rebuilt from
			// img/SprSht.png; otherwise only the texture is recreated from the pixmap that was
			// kept.
			if (vrs.BMD[0].Txtr==null || vrs.BMD[0].Pmap==null) {

				if (vrs.BMD[0].Txtr==null) { Util.Trace("NULL detected ","vrs.BMD[UI.SprSht].Txtr"); }
				if (vrs.BMD[0].Pmap==null) { Util.Trace("NULL detected ","vrs.BMD[UI.SprSht].Pmap"); }
				vrs.BMD[0].Initer(0,2048,2048,2048,2048,false,true);
				vrs.BMD[0].Pmap = new Pixmap(Gdx.files.internal("img/SprSht.png"));
				vrs.BMD[0].DrawToTxtr();
				vrs.BMD[0].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			}
			else {
				vrs.BMD[0].Txtr = new Texture(vrs.BMD[0].Pmap);
				vrs.BMD[0].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			}

			if (vrs.BMD[19].Txtr==null || vrs.BMD[19].Pmap==null) {

				if (vrs.BMD[19].Txtr==null) { Util.Trace("NULL detected ","vrs.BMD[UI.FPS].Txtr"); }
				if (vrs.BMD[19].Pmap==null) { Util.Trace("NULL detected ","vrs.BMD[UI.FPS].Pmap"); }
				vrs.BMD[19].Initer(0,1024,64,1024,64,true,true);
				vrs.BMD[19].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			}
			else {
				vrs.BMD[19].Txtr = new Texture(vrs.BMD[19].Pmap);
				vrs.BMD[19].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			}

			// BlackOver and FPSRegion point at texture objects, so they are created again here
			// from the new textures.
			vrs.BlackOver = new TextureRegion(vrs.BMD[0].Txtr,2,214,32,32);
			vrs.FPSRegion = new TextureRegion(vrs.BMD[19].Txtr,0,0,1024,34);
		}
		
		// Steps 20, 40 and 60 recreate each texture from the pixmap kept in its slot and then set
		// linear filtering.
		if (Progress==20) {
			Util.Trace("Android resume progress ",""+Progress);
			vrs.BMD[5].Txtr = new Texture(vrs.BMD[5].Pmap);
			vrs.BMD[5].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			vrs.BMD[12].Txtr = new Texture(vrs.BMD[12].Pmap);
			vrs.BMD[12].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		}

		if (Progress==40) {
			Util.Trace("Android resume progress ",""+Progress);
			vrs.BMD[6].Txtr = new Texture(vrs.BMD[6].Pmap);
			vrs.BMD[6].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		}

		if (Progress==60) {
			Util.Trace("Android resume progress ",""+Progress);
			vrs.BMD[18].Txtr = new Texture(vrs.BMD[18].Pmap);
			vrs.BMD[18].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
			vrs.BMD[7].Txtr = new Texture(vrs.BMD[7].Pmap);
			vrs.BMD[7].Txtr.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		}
		

		// Scene layers in slots 100 and up are redrawn according to the band of ten that
		// RecoveryStatus falls in. Each band spreads its layers over steps 80, 95, 110 and 125,
		// and a RecoveryStatus outside every band redraws nothing.
		if (Progress==80 || Progress==95 || Progress==110 || Progress==125) {

			Util.Trace("Android resume progress ",""+Progress);

			if ((vrs.RecoveryStatus>=20 && vrs.RecoveryStatus<30) && Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
			if ((vrs.RecoveryStatus>=40 && vrs.RecoveryStatus<50) && Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
			if ((vrs.RecoveryStatus>=50 && vrs.RecoveryStatus<60)) { // buildings
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); }  // map
				if (Progress==110) { vrs.BMD[100 + 1].DrawToTxtr(); } // cave foreground
				if (Progress==125) { vrs.BMD[100 + 2].DrawToTxtr(); } // cave background
			}
			// Example: RecoveryStatus 65 redraws slot 100 at step 80, slot 101 at 95, slot 102 at
			// 110, and slots 103 and 104 at 125.
			if ((vrs.RecoveryStatus>=60 && vrs.RecoveryStatus<70)) { // rabbit
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); }  // map
				if (Progress==95) { vrs.BMD[100 + 1].DrawToTxtr(); }   // cave foreground
				if (Progress==110) { vrs.BMD[100 + 2].DrawToTxtr(); }  // cave background
				if (Progress==125) { vrs.BMD[100 + 3].DrawToTxtr(); }  // rabbit garden foreground
				if (Progress==125) { vrs.BMD[100 + 4].DrawToTxtr(); }  // rabbit garden background
			}
			if ((vrs.RecoveryStatus>=70 && vrs.RecoveryStatus<80)) { // monster
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); }  // map
				if (Progress==95) { vrs.BMD[100 + 1].DrawToTxtr(); }  // cave foreground
				if (Progress==110) { vrs.BMD[100 + 2].DrawToTxtr(); } // cave background
				if (Progress==125) { vrs.BMD[100 + 3].DrawToTxtr(); } // rabbit garden foreground
				if (Progress==125) { vrs.BMD[100 + 4].DrawToTxtr(); } // rabbit garden background
			}
			if ((vrs.RecoveryStatus>=80 && vrs.RecoveryStatus<90)) { // jungle
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
				if (Progress==110) { vrs.BMD[100 + 1].DrawToTxtr(); } // cave foreground
				if (Progress==125) { vrs.BMD[100 + 2].DrawToTxtr(); } // cave background
			}
			// The town band redraws the most layers, eleven of them, with up to five in one step,
			// 110 or 125.
			if ((vrs.RecoveryStatus>=90 && vrs.RecoveryStatus<100)) { // town
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
				if (Progress==95) { vrs.BMD[100 + 5].DrawToTxtr(); }  // spiderval hill
				if (Progress==95) { vrs.BMD[100 + 6].DrawToTxtr(); }  // spiderval hill
				if (Progress==110) { vrs.BMD[100 + 7].DrawToTxtr(); } // spiderval background

				if (Progress==110) { vrs.BMD[100 + 1].DrawToTxtr(); } // cave foreground
				if (Progress==110) { vrs.BMD[100 + 2].DrawToTxtr(); } // cave background
				if (Progress==110) { vrs.BMD[100 + 3].DrawToTxtr(); } // rabbit garden foreground
				if (Progress==125) { vrs.BMD[100 + 8].DrawToTxtr(); }  // nubert's collection foreground
				if (Progress==125) { vrs.BMD[100 + 11].DrawToTxtr(); } // nubert's collection mid
				if (Progress==125) { vrs.BMD[100 + 12].DrawToTxtr(); } // nubert's collection background

				if (Progress==125) { vrs.BMD[100 + 4].DrawToTxtr(); }  // rabbit garden background
			}
			if ((vrs.RecoveryStatus>=100 && vrs.RecoveryStatus<110)) { // crafting
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
			}
			if ((vrs.RecoveryStatus>=110 && vrs.RecoveryStatus<120)) { // trial menu
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
				if (Progress==110) { vrs.BMD[100 + 3].DrawToTxtr(); } // rabbit garden foreground
				if (Progress==125) { vrs.BMD[100 + 6].DrawToTxtr(); } // spiderval hill foreground
			}
			if ((vrs.RecoveryStatus>=120 && vrs.RecoveryStatus<130)) { // cave trial
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
				if (Progress==110) { vrs.BMD[100 + 1].DrawToTxtr(); } // cave foreground
				if (Progress==125) { vrs.BMD[100 + 2].DrawToTxtr(); } // cave background
			}
			if ((vrs.RecoveryStatus>=130 && vrs.RecoveryStatus<140)) { // jungle trial
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
			}
			if ((vrs.RecoveryStatus>=140 && vrs.RecoveryStatus<150)) { // town trial
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
				if (Progress==110) { vrs.BMD[100 + 1].DrawToTxtr(); } // cave foreground
				if (Progress==125) { vrs.BMD[100 + 2].DrawToTxtr(); } // cave background
			}
			if ((vrs.RecoveryStatus>=150 && vrs.RecoveryStatus<160)) { // chapel
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
				if (Progress==110) { vrs.BMD[100 + 1].DrawToTxtr(); } // cave foreground
			}
			if ((vrs.RecoveryStatus>=160 && vrs.RecoveryStatus<170)) { // auction
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
			}
			if ((vrs.RecoveryStatus>=170 && vrs.RecoveryStatus<180)) { // azi temple
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
				if (Progress==110) { vrs.BMD[100 + 1].DrawToTxtr(); } // cave foreground
			}
			if ((vrs.RecoveryStatus>=180 && vrs.RecoveryStatus<190)) { // photo spot
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
			}
			if ((vrs.RecoveryStatus>=190 && vrs.RecoveryStatus<200)) { // book camp
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map

				if (Progress==95) { vrs.BMD[100 + 1].DrawToTxtr(); } // cave foreground
				if (Progress==110) { vrs.BMD[100 + 2].DrawToTxtr(); } // cave background
				if (Progress==125) { vrs.BMD[100 + 3].DrawToTxtr(); } // rabbit garden foreground
				if (Progress==125) { vrs.BMD[100 + 4].DrawToTxtr(); } // rabbit garden background
			}
			if ((vrs.RecoveryStatus>=200 && vrs.RecoveryStatus<210)) { // end game credits
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
			}

			// world map
			if ((vrs.RecoveryStatus>=700 && vrs.RecoveryStatus<710)) { // main map
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
				if (Progress==110) { vrs.BMD[100 + 1].DrawToTxtr(); }
			}

			// heaven stuff
			if ((vrs.RecoveryStatus>=750 && vrs.RecoveryStatus<760)) { // barrier
				if (Progress==80) { vrs.BMD[100 + 0].DrawToTxtr(); } // map
				if (Progress==110) { vrs.BMD[100 + 1].DrawToTxtr(); } // cave foreground
				if (Progress==125) { vrs.BMD[100 + 2].DrawToTxtr(); } // cave background
			}

		}
		
		// Step 140 ends recovery by returning GameStatus to the value saved at step 0.
		if (Progress==140) {
			Util.Trace("Android resume progress ","completed, returning to GST "+vrs.RecoveryStatus);
			vrs.GameStatus = vrs.RecoveryStatus;
		}

	}
	
	/**
	 * Frees each sheet slot used above, then the card sheets, the scene layers and the sounds.
	 */
	private static void _DisposeAll() {
		

		vrs.BMD[0].DisposeImgs();
		vrs.BMD[1].DisposeImgs();
		vrs.BMD[2].DisposeImgs();
		vrs.BMD[3].DisposeImgs();
		vrs.BMD[4].DisposeImgs();
		vrs.BMD[5].DisposeImgs();
		vrs.BMD[6].DisposeImgs();
		vrs.BMD[10].DisposeImgs();
		vrs.BMD[11].DisposeImgs();
		vrs.BMD[12].DisposeImgs();
		
		vrs.BMD[17].DisposeImgs();
		vrs.BMD[18].DisposeImgs();
		vrs.BMD[19].DisposeImgs();
		vrs.BMD[11].DisposeImgs();
		
		// card sheets
		for (int i=20;i<34;i++) { vrs.BMD[i].DisposeImgs(); }
		
		// Slots 100 to 112 are the scene layers that step 80 onward of _AndrResume redraws.
		for (int i=100;i<100+13;i++) { vrs.BMD[i].DisposeImgs(); }
		
		Snd.DisposeSounds();

	}

}

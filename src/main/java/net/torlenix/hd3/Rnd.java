/*
 * Sets up and draws the game's screens, keyed on a screen number. Pres runs the one-time
 * preparation for a single screen ID. Rnds draws one frame from vrs.GameStatus, where the screen
 * with ID n owns the status band n*10+1 to n*10+9; for example, ID 5 pairs with statuses 51 to 59
 * and ID 70 with 701 to 709. Rnds draws in a fixed order: the tiled backdrop, then the galaxy art,
 * then the active screen, then black fade overlays, then the FPS readout. All of it sits inside a
 * single begin/end of the batch.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.fnc.EdtFnc;
import net.torlenix.hd3.fnc.FlgFnc;
import net.torlenix.hd3.rdr.Act;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Cdt;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Edt;
import net.torlenix.hd3.rdr.Evt;
import net.torlenix.hd3.rdr.Flg;
import net.torlenix.hd3.rdr.Gvr;
import net.torlenix.hd3.rdr.Hlp;
import net.torlenix.hd3.rdr.Ldr;
import net.torlenix.hd3.rdr.Mrc;
import net.torlenix.hd3.rdr.Opn;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Prf;
import net.torlenix.hd3.rdr.Spl;
import net.torlenix.hd3.rdr.Stt;
import net.torlenix.hd3.rdr.Tdr;
import net.torlenix.hd3.rdr.Ttl;
import net.torlenix.hd3.rdr.Xpr;

public class Rnd {
	/**
	 * Each ID runs its screen's setup calls in sequence, mostly ScreenInits, PreRnds, MOinits and
	 * RTinputs, with extra data steps placed before or between them. An ID with no matching branch
	 * does nothing. IDs 2 and 4 share the loader menu and differ only in the first flag, matching
	 * the true/false that Rnds passes to LdrMnuRT for statuses 21-29 and 41-49.
	 */
	public static void Pres(int ID) {
		//Pre-Renders
		if (ID == 2) {Ldr.LdrMnuPres(true,false);}
		if (ID == 4) {Ldr.LdrMnuPres(false,false);}
		if (ID == 5)
		{
			Dck.DeckListUpdate();
			Dck.ScreenInits();
			Dck.PreRnds();
			Dck.MOinits();
			Dck.VarContentsPre(true);
			Dck.SetVisibleDecks();
			Dck.PreDeckContents();
			Dck.RTinputs();
		}
		if (ID == 6)
		{
			EdtFnc.PrepSettings();
			EdtFnc.ResetPreData(true,true);
			EdtFnc.DeckPanel();
			Plr.GenBaseStock(-1,false,true);
			EdtFnc.StockPanel();
			Edt.ScreenInits();
			Edt.PreRnds();
			Edt.MOinits();
			Edt.VariableUItexts();
			Edt.RTinputs();
			Edt.RndTopCards();
			Edt.RndBtmCards();
		}
		if (ID == 7)
		{
			Btl.ScreenInits();
			Btl.PreRnds();
			Btl.MOinits();
			Btl.SubScreenRnd();
			Btl.SubScreenData();
			Btl.SubScreenText();
			Btl.BtmBarText();
			Btl.RTinputs();
		}
		if (ID == 8)
		{
			Opn.ScreenInits();
			Opn.PreRnds();
			Opn.MOinits();
			Opn.VariableUItexts();
			Opn.CardPres(false);
			Opn.RTinputs();
		}
		if (ID == 9) {Cmb.ScreenInits();}
		if (ID == 10)
		{
			Gvr.ScreenInits();
			Gvr.PreRnds();
			Gvr.MOinits();
		}
		if (ID == 11)
		{
			FlgFnc.EditSessionInit();
			Pop.RndPop(true);
			Flg.ScreenInits();
			Flg.PreRnds();
			Flg.MOinits();
			Flg.SubScreenRnd();
			Flg.SubScreenData();
			Flg.RTinputs();
		}
		if (ID == 12)
		{
			// The mode and save flag are reset before ScreenInits, so this screen's setup always
			// starts from mode 0 with BstSave false.
			Bst.BstScreenMode=0; Bst.BstSave=false;
			Bst.ScreenInits();
			Bst.PreRnds();
			Bst.BoostRenders();
			Bst.MOinits();
			Bst.VariableUItexts();
			Bst.RTinputs();
		}
		if (ID == 13)
		{
			Stt.ScreenInits();
			Stt.PreRnds();
			Stt.MOinits();
			Stt.RTinputs();
		}
		if (ID == 14)
		{
			// Same reset as for ID 12, applied to the Mrc screen's mode and save flag before its
			// setup runs.
			Mrc.MrcScreenMode=0; Mrc.MrcSave=false;
			Mrc.ScreenInits();
			Mrc.PreRnds();
			Mrc.MercRenders();
			Mrc.MOinits();
			Mrc.VariableUItexts();
			Mrc.RTinputs();
		}
		if (ID == 15)
		{
			Prf.ScreenInits();
			Prf.PreRnds();
			Prf.MOinits();
			Prf.RTinputs();
		}
		if (ID == 16)
		{
			Cdt.ScreenInits();
			Cdt.PreRnds();
			Cdt.MOinits();
			Cdt.RTinputs();
		}
		if (ID == 17)
		{
			Tdr.ScreenInits();
			Tdr.PreRnds();
			Tdr.MOinits();
			Tdr.RTinputs();
		}
		if (ID == 18)
		{
			Spl.ScreenInits();
			Spl.PreRnds();
			Spl.MOinits();
			Spl.RTinputs();
		}
		if (ID == 19)
		{
			Ttl.ScreenInits();
			Ttl.PreRnds();
			Ttl.MOinits();
			Ttl.RTinputs();
		}
		if (ID == 20)
		{
			Hlp.ScreenInits();
			Hlp.PreRnds();
			Hlp.MOinits();
			Hlp.RTinputs();
		}
		if (ID == 21)
		{
			Xpr.ScreenInits();
			Xpr.PreRnds();
			Xpr.SubScrnPres();
			Xpr.MOinits();
			Xpr.RTinputs();
		}
		if (ID == 70)
		{
			Act.ScreenInits();
			Act.PreRnds();
			Act.MOinits();
			Act.SubScreenRnd();
			Act.SubScreenData();
			Act.RTinputs();
		}
		if (ID == 75)
		{
			Evt.ScreenInits();
			Evt.PreRnds();
			Evt.MOinits();
			Evt.RTinputs();
		}

	}
	public static void Rnds(SpriteBatch batch)
	{
		// GameStatus is read once, so every test below sees the same value for the whole frame.
		int GST = vrs.GameStatus;
		batch.begin();
		// The same 800x500 region of texture 0 (source x 4, y 976) is tiled four times to cover
		// 1600x1000 behind everything else.
		batch.draw(vrs.BMD[0].Txtr,  0.0f, 0.0f, 4, 976, 800, 500);
		batch.draw(vrs.BMD[0].Txtr, 800.0f, 0.0f, 4, 976, 800, 500);
		batch.draw(vrs.BMD[0].Txtr,  0.0f, 500.0f, 4, 976, 800, 500);
		batch.draw(vrs.BMD[0].Txtr, 800.0f, 500.0f, 4, 976, 800, 500);
		//Galaxy View
		if ((GST >= 30) && (GST < 600))
		{
			// Statuses 30 to 599 add the two halves of texture 18 at the left and right edges,
			// each 256x512 half stretched to 440x1024.
			batch.draw(vrs.BMD[18].Txtr, -80.0f, -12.0f, 440.0f, 1024.0f, 0, 0, 256, 512, false, false);
			batch.draw(vrs.BMD[18].Txtr, 1240.0f, -12.0f, 440.0f, 1024.0f, 256, 0, 256, 512, false, false);
			// With VisFX 2, a second, translucent copy of each half is drawn over the static one
			// and shifted outward.
			if (vrs.VisFX==2)
			{
				// NebAnim is sent back to 0 whenever it falls outside 0 to 15000, which keeps the
				// offset below bounded.
				if (vrs.NebAnim < 0) vrs.NebAnim=0;
				if (vrs.NebAnim > 15000) vrs.NebAnim=0;
				float Alph=0, Xoff=0;
				// Below 3000 the alpha comes from NebAnim/6000; from 3000 on it holds at 0.5.
				if (vrs.NebAnim < 3000) Alph = (float) (vrs.NebAnim/6000);
				else Alph= 0.5f;
				// Xoff is NebAnim/41.666, so NebAnim 3000 moves each copy about 72 units outward
				// and 15000 about 360.
				Xoff = (float) (vrs.NebAnim/41.666);
				batch.setColor(1.0f,1.0f,1.0f,Alph);
				batch.draw(vrs.BMD[18].Txtr, -80.0f -Xoff, -12.0f, 440.0f, 1024.0f, 0, 0, 256, 512, false, false);
				batch.draw(vrs.BMD[18].Txtr, 1240.0f +Xoff, -12.0f, 440.0f, 1024.0f, 256, 0, 256, 512, false, false);
				// The batch tint persists across draws, so it is restored to opaque white before
				// anything else is drawn.
				batch.setColor(1.0f,1.0f,1.0f,1.0f);
			}
		}
		//UI overlay box
		if ((GST>=11) && (GST<=19)) batch.draw(vrs.BMD[0].Txtr, 357.0f, 592.0f,2,2,886,208);
		//Render the current Mode (Screen)
		if ((GST >= 21) && (GST <= 29)) Ldr.LdrMnuRT(batch,true);
		// Each screen draws only within its band xx1 to xx9. A status ending in 0 therefore draws
		// no screen at all, and status 602 is handled on its own.
		if ((GST >= 41) && (GST <= 49)) Ldr.LdrMnuRT(batch,false);
		if ((GST >= 51) && (GST <= 59)) Dck.RTrender(batch);
		if ((GST >= 61) && (GST <= 69)) Edt.RTrender(batch);
		if ((GST >= 71) && (GST <= 79)) Btl.RTrender(batch);
		if ((GST >= 81) && (GST <= 89)) Opn.RTrender(batch);
		if ((GST >= 91) && (GST <= 99)) Cmb.RTrender(batch);
		if ((GST >= 101) && (GST <= 109)) Gvr.RTrender(batch);
		if ((GST >= 111) && (GST <= 119)) Flg.RTrender(batch);
		if ((GST >= 121) && (GST <= 129)) Bst.RTrender(batch);
		if ((GST >= 131) && (GST <= 139)) Stt.RTrender(batch);
		if ((GST >= 141) && (GST <= 149)) Mrc.RTrender(batch);
		if ((GST >= 151) && (GST <= 159)) Prf.RTrender(batch);
		if ((GST >= 161) && (GST <= 169)) Cdt.RTrender(batch);
		if ((GST >= 171) && (GST <= 179)) Tdr.RTrender(batch);
		if ((GST >= 181) && (GST <= 189)) Spl.RTrender(batch);
		if ((GST >= 191) && (GST <= 199)) Ttl.RTrender(batch);
		if ((GST >= 201) && (GST <= 209)) Hlp.RTrender(batch);
		if ((GST >= 211) && (GST <= 219)) Xpr.RTrender(batch);
		if (GST == 602) Ldr.RecoveryRT(batch);
		if ((GST >= 701) && (GST <= 709)) Act.RTrender(batch);
		if ((GST >= 751) && (GST <= 759)) Evt.RTrender(batch);
		//Render Blackouts
		//Fade out
		if ((GST == 2) || ((GST > 10) && (GST % 10 == 3))) {batch.setColor(1.0f,1.0f,1.0f,(float) (vrs.UITimer / vrs.FadeTime));
			batch.draw(vrs.BlackOver, 0.0f, 0.0f, vrs.camW, vrs.camH); batch.setColor(1.0f,1.0f,1.0f,1.0f);}
		//Full blackout
		if ((GST > 10) && (GST % 10 == 0)) {batch.draw(vrs.BlackOver, 0.0f, 0.0f, vrs.camW, vrs.camH);}
		//Fade in when changing screens
		if ((GST > 10) && (GST % 10 == 1)) {batch.setColor(1.0f,1.0f,1.0f,1.0f-(float) (vrs.UITimer / vrs.FadeTime));
			batch.draw(vrs.BlackOver, 0.0f, 0.0f, vrs.camW, vrs.camH); batch.setColor(1.0f,1.0f,1.0f,1.0f);}
		// The FPS strip is drawn after the overlays so no fade hides it; its y is measured down
		// from the top edge as camH - 20 - FPSy.
		if (vrs.ShowFPS) {batch.draw(vrs.FPSRegion, vrs.FPSx,vrs.camH -20.0f -vrs.FPSy, 512, 20);}
		batch.end();
	}

}

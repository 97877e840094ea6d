/*
 * Turns pointer movement, key releases and clicks on the event screen into game-state changes.
 * Bover stores what the pointer is over in vrs.MouseOver, and Bclick then dispatches on that
 * value, so a click acts on whatever the last hover pass hit. While a dialog is open, both paths
 * handle only the dialog, whose buttons are numbered from 900.
 */
package net.torlenix.hd3.inp;

import com.badlogic.gdx.Gdx;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.fnc.BtlFnc;
import net.torlenix.hd3.fnc.EvtFnc;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Evt;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class Ievt {

	public static void Bover(int mx, int my) {
		int i = 0;
		if (vrs.DialogBox > 0)	{
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				// Dia.DiaMos holds ten ints per dialog hotspot, with offsets 0 to 3 being x, y,
				// width and height; the loop does not break, so the last overlapping hotspot wins.
				if (mx >= Dia.DiaMos[i * 10] && 
						mx < Dia.DiaMos[i * 10] + Dia.DiaMos[i * 10 + 2]
						&& my >= Dia.DiaMos[i * 10 + 1] &&
						my < Dia.DiaMos[i * 10 + 1] + Dia.DiaMos[i * 10 + 3]) {
					vrs.MouseOver = 900 + i;
				}
			}
			return;
		}
		// Unlike the dialog loop, the first active hovered element wins, and MouseOver is only
		// written on a hit.
		for (i = 0; i < 130; i++) {
			if (UI.IElem[i].Active) {
				if (UI.IElem[i].HasMO) {
					if (UI.IElem[i].InMoArea(mx, my)) {
						vrs.MouseOver = UI.IElem[i].MOid;
						break;
					}
				}
			}
		}
	}

	public static void Key_up(int key) {
		if (key == 0)	{
			if (vrs.DialogBox > 0)	{
				BC_dialogs(true);
			}
		}
	}

	public static void Bclick() {
		if (vrs.DialogBox > 0) {
			BC_dialogs(false);
			return;
		}
		if (vrs.MouseOver == 1) {
			vrs.GameStatus = 753;
			vrs.NextStatus = 40;
			vrs.UITimer = 0;
		}
		if (vrs.MouseOver == 2) {
			Evt.SelectedEvent = -1;
			EvtFnc.PrepProcess();
		}
		if (vrs.MouseOver == 3) {
			Btl.EventMode = true;
			Btl.EventData = EvtFnc.EvData[Evt.SelectedEvent];
			if (vrs.LogErrors) {
				try {
					BtlFnc.Init();
				} catch (Exception ex) {
					StringWriter ste = new StringWriter();
					PrintWriter pw = new PrintWriter(ste);
					ex.printStackTrace(pw);
					String exd = ste.toString();
					Util.LogCrash(9, exd);
					Gdx.app.exit();
				}
			} else {
				BtlFnc.Init();
			}
			vrs.GameStatus = 753;
			vrs.NextStatus = 70;
			vrs.UITimer = 0;
			vrs.PrevStatus = 750;
		}
		// Ids 100 to 106 select event slots 0 to 6; a slot whose status is negative cannot be
		// selected.
		if (vrs.MouseOver >= 100 && vrs.MouseOver < 107) {
			if (Evt.SelectedEvent != vrs.MouseOver - 100) {
				if (EvtFnc.EvStatus[vrs.MouseOver - 100] >= 0) {
					Evt.SelectedEvent = vrs.MouseOver - 100;
					Evt.EventInfo();
				}
			}
		}
	}

	public static void BC_dialogs(boolean key) {
		int localMO = 0;
		// A key release counts as pressing dialog button 900.
		if (key == false) {
			localMO = vrs.MouseOver;
		} else {
			localMO = 900;
		}
		if (vrs.DialogBox == Dia.EventProcessFeedback && localMO == 900) {
			vrs.DialogBox = 0;
			if (EvtFnc.OperationFeedback == 200) {
				Evt.EventDataRnd();
				Evt.SelectedEvent = -1;
			} else {
				vrs.GameStatus = 753;
				vrs.NextStatus = 40;
				vrs.UITimer = 0;
			}
		}
	}

}

/*
 * Advances the game's screen state machine by one step per call of Updates(), keeping all of its
 * state in shared static fields: vrs.GameStatus picks the screen and phase, vrs.TimePassed is the
 * elapsed time added to timers, and UITimer, AnimTimer and NextStatus carry fade progress and
 * destinations between calls. Before the switch, shared blocks reposition the FPS readout, ramp
 * the music volume toward its setting, count down the version-check timer and advance the nebula
 * animation clock, each gated by a GameStatus range. Most screens use four consecutive values: the
 * first calls Rnd.Pres with a screen number and resets UITimer, the second fades in until UITimer
 * reaches FadeTime, the third runs that screen's input and text methods, and the fourth fades out,
 * usually calls the screen's CleanUp and jumps to a stored status, often saving first when
 * Plr.SaveNeeded is set. Fade transitions reset UITimer to 0, so time past a threshold is dropped
 * rather than carried over.
 */
package net.torlenix.hd3;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.dat.eula;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.EvtFnc;
import net.torlenix.hd3.io.ActFnc;
import net.torlenix.hd3.io.Vcheck;
import net.torlenix.hd3.rdr.Act;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Btl;
import net.torlenix.hd3.rdr.Cdt;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Dck;
import net.torlenix.hd3.rdr.Dia;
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
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.rdr.Xpr;

/**
 * Holds the tick routine; the state it advances lives in static fields of vrs and of the
 * per-screen classes it calls.
 */
public class Upds {

    public static int GAseed = 0;

	/**
	 * Runs one update tick. The common blocks run before the switch, so a case that writes FPSx or
	 * FPSy (the 500 range) overrides the position set above. A status with no matching case gets
	 * only the common blocks. Each call runs at most one case, so a status set inside the switch
	 * takes effect on the next call.
	 */
	public static void Updates() {
        if (vrs.GameStatus >= 42) {
        }

        //fps-meter updates
        if (vrs.GameStatus >= 10) {
            // The readout position is reset to 0,0 on every call and then overridden per
            // GameStatus range; for example status 62 gives FPSy 912, while status 92 matches no
            // range and stays at 0.
            if (vrs.ShowFPS) {
                // FPStext runs only when FPSActStr differs from FPSRndStr, so unchanged text
                // causes no call.
                if (!vrs.FPSActStr.equals(vrs.FPSRndStr)) {
                    Util.FPStext();
                }
                vrs.FPSx = 0;
                vrs.FPSy = 0;

                // Range 50 to 69 spans both the deck list cases (50 to 53) and the deck editor
                // cases (60 to 63).
                if ((vrs.GameStatus >= 50) && (vrs.GameStatus <= 69)) {
                    //deck ui
                    vrs.FPSy = 912;
                }
                // Range 70 to 79 matches the battle UI cases 70 to 73; the combat cases 90 to 93
                // fall in no range and keep FPSy 0.
                if ((vrs.GameStatus >= 70) && (vrs.GameStatus <= 79)) {
                    //combat
                    vrs.FPSy = 764;
                }
                if ((vrs.GameStatus >= 80) && (vrs.GameStatus <= 89)) {
                    //booster-open ui
                    vrs.FPSy = 912;
                }
            }
        }

        //music vol update
        if (vrs.GameStatus >= 10 && vrs.GameStatus < 600) {
            // Steps ActVol toward MusVol by a fixed 0.005 per call, not scaled by TimePassed, so a
            // full ramp from 0 to 1 takes 200 calls however long each tick is. Nothing here runs
            // while MusVol is 0, and statuses 600 and above are excluded by the outer range.
            if ((vrs.MusVol > 0.0) && (vrs.ActVol != vrs.MusVol)) {
                if (vrs.ActVol < vrs.MusVol) {
                    vrs.ActVol += (0.005D);
                    // The clamp stops overshoot: from 0.998 toward 1.0 the step gives 1.003, which
                    // is cut back to 1.0, so the values become equal and the ramp stops.
                    if (vrs.ActVol > vrs.MusVol) {
                        vrs.ActVol = vrs.MusVol;
                    }
                }
                // Tested after the upward branch; when that branch has just clamped ActVol to
                // MusVol this test is false, so at most one direction moves per call.
                if (vrs.ActVol > vrs.MusVol) {
                    vrs.ActVol -= 0.005D;
                    if (vrs.ActVol < vrs.MusVol) {
                        vrs.ActVol = vrs.MusVol;
                    }
                }
                // The player volume is set only while a ramp is in progress, with the Double
                // narrowed to float.
                vrs.BkgMusic.setVolume(vrs.ActVol.floatValue());
            }
        }

        //update game version check timer
        if (vrs.GameStatus >= 20) {
            // VCTimer counts down only while positive; once it reaches 0 the outer test skips this
            // block, so the check fires only if the timer runs out while GameStatus is 42. If it
            // runs out in any other status it stays at or below 0 and no check is made here.
            if (Vcheck.VCTimer > 0F) {
                Vcheck.VCTimer -= vrs.TimePassed;
                if (Vcheck.VCTimer <= 0F && vrs.GameStatus == 42) {
                    Vcheck.CheckVersion();
                }
            }
        }

        //update nebula shader animation
        if (vrs.GameStatus >= 30 && vrs.GameStatus < 600) {
            // NebAnim grows without bound over statuses 30 to 599 and holds still during
            // initialisation, the first loading screens and statuses 600 and above.
            vrs.NebAnim = vrs.NebAnim + vrs.TimePassed;
        }

        switch (vrs.GameStatus) {
            // InitStatus is incremented once at the end of each call, so each step runs on its own
            // tick: 0 runs InitGame, 1 runs AssetLoading(0), 5 runs the settings and log setup, 6
            // leaves for status 10, and values with no branch only advance the counter.
            case 0:
                //initiation
                if (vrs.InitStatus == 0) {
                    Init.InitGame();
                }
                if (vrs.InitStatus == 1) {
                    PreRnds.AssetLoading(0);
                }
                if (vrs.InitStatus == 5) {
                    eula.WriteEula();
                    Sve.SaveIni();
                    // ProcSettings follows ReadSettings so it works on the values just read; the
                    // log file setup runs last in this step.
                    Setts.ReadSettings();
                    Setts.ProcSettings();
                    Util.LogFileIni();
                }
                if (vrs.InitStatus == 6) {
                    // Case 0 ends here; the increment below still runs, taking InitStatus to 7,
                    // but case 0 is not reached again unless GameStatus is set back to 0.
                    vrs.GameStatus = 10;
                    //apply music setting
                    if (vrs.MusOn) {
                        // MusOn is cleared before the toggle so BkgMusToggle starts from the off
                        // state; with music disabled both volumes are zeroed, which also keeps the
                        // volume ramp above idle since MusVol is 0.
                        vrs.MusOn = false;
                        Snd.BkgMusToggle();
                    } else {
                        vrs.MusVol = 0.0;
                        vrs.ActVol = 0.0;
                    }
                }
                // The increment sits after all branches, so each branch sees the value the call
                // was entered with.
                vrs.InitStatus++;
                break;

            case 10:
                //loading screen pre
                Rnd.Pres(1);
                // Like every pre state, this case moves on in the same call, so Rnd.Pres runs for
                // a single tick per screen entry.
                vrs.UITimer = 0.0;
                vrs.GameStatus = 11;
                break;

            case 11:
                //loading screen fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 12;
                    vrs.UITimer = 0.0;
                }
                break;

            case 12:
                //loading screen stable
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                // The loading screen holds for a fixed 3000 TimePassed units; with a FadeTime of
                // 500 the sequence 11 to 13 lasts about 500 + 3000 + 500 = 4000 units.
                if (vrs.UITimer >= 3000) {
                    vrs.GameStatus = 13;
                    vrs.UITimer = 0.0;
                }
                break;

            case 13:
                //loading screen fade out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // Leads on to the progress-bar screen, not to the main menu.
                    vrs.GameStatus = 20;
                    vrs.UITimer = 0.0;
                }
                break;

            case 20:
                //loading progress bar screen pre
                Rnd.Pres(2);
                vrs.UITimer = 0.0;
                // AnimTimer restarts here and keeps running through 21, 22 and 24, then on into
                // the main menu states, which also advance it without resetting it.
                vrs.AnimTimer = 0.0;
                vrs.GameStatus = 21;
                break;

            case 21:
                //loading progress bar screen fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 22;
                    vrs.UITimer = 0.0;
                }
                vrs.AnimTimer = vrs.AnimTimer + vrs.TimePassed;
                break;

            // LoadDelegator is called once per tick while this status holds, so loading advances
            // one call at a time between frames.
            case 22:
                //loading progress bar screen active
                Loader.LoadDelegator();
                vrs.AnimTimer = vrs.AnimTimer + vrs.TimePassed;

                //end of loading
                if (vrs.MaxLoadStatus == vrs.LoadStatus) {
                    // Reached only when LoadStatus equals MaxLoadStatus exactly; a LoadStatus that
                    // went past MaxLoadStatus would never match.
                    vrs.LoadComplete = true;
                    vrs.GameStatus = 24;
                    vrs.UITimer = 0.0;
                }
                break;

            case 24:
                //loading progress bar screen fade out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                // The fade-out uses a fixed 750 rather than FadeTime and jumps straight to 42, so
                // the main menu's pre and fade-in cases 40 and 41 are skipped after loading.
                if (vrs.UITimer >= 750) {
                    vrs.GameStatus = 42;
                    vrs.UITimer = 0.0;
                    //check version
                    Vcheck.CheckVersion();

                    //save-load error message
                    if (Plr.SaveProcError != 0) {
                        // The error dialog is raised only when Plr.SaveProcError is non-zero, on
                        // the tick the main menu becomes active.
                        Dia.PreRndDia(Dia.MenuSaveError);
                    }

                }
                vrs.AnimTimer = vrs.AnimTimer + vrs.TimePassed;
                break;

            case 40:
                //main menu pre
                Rnd.Pres(4);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 41;
                break;

            case 41:
                //main menu fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // Entering the main menu through 41 runs the version check, as the first entry
                    // through 24 does.
                    vrs.GameStatus = 42;
                    vrs.UITimer = 0.0;
                    //check version
                    Vcheck.CheckVersion();
                }
                vrs.AnimTimer = vrs.AnimTimer + vrs.TimePassed;
                break;

            case 42:
                //main menu active
                vrs.AnimTimer = vrs.AnimTimer + vrs.TimePassed;
                break;

            case 43:
                //main menu fade out
                vrs.AnimTimer = vrs.AnimTimer + vrs.TimePassed;

                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // NextStatus must already hold the destination when this fade-out starts; the
                    // main menu's CleanUp runs only after the fade has finished.
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    Ldr.CleanUp();
                }
                break;

            case 50:
                //deck list: precreate background textures
                Rnd.Pres(5);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 51;
                break;

            case 51:
                //deck list: fade-in background textures
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // The empty-list dialog is raised once, on the tick the fade-in ends, when
                    // DeckListCount compares equal to 0F.
                    vrs.GameStatus = 52;
                    vrs.UITimer = 0.0;
                    //popup error message
                    if (Dck.DeckListCount == 0F) {
                        //no decks found !
                        Dia.PreRndDia(Dia.DeckListNoDecksFound);
                    }
                }
                break;

            case 52:
                // Input handling runs before VarContentsPre(true) in the same tick; this case
                // never changes GameStatus itself.
                Dck.RTinputs();
                Dck.VarContentsPre(true);
                break;

            case 53:
                // Deck list fade-out: CleanUp runs before the save, and the save happens only when
                // Plr.SaveNeeded is set.
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    Dck.CleanUp();
                    //save game after closing deck list ui
                    if (Plr.SaveNeeded) {
                        Sve.SaveGame();
                    }
                }
                break;

            case 60:
                //deck editor: precreate background textures
                Rnd.Pres(6);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 61;
                break;

            case 61:
                //deck editor: fade-in bg textures
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 62;
                    vrs.UITimer = 0.0;
                }
                break;

            case 62:
                //deck editor active
                if (vrs.DragTimer > 0F) {
                    // DragTimer delays the start of a drag and counts down only while positive.
                    vrs.DragTimer = vrs.DragTimer - vrs.TimePassed;
                    // A press becomes a drag only if the mouse is still over the element recorded
                    // in DragMO when the countdown runs out; otherwise DragTimer ends at or below
                    // 0 and DragActive stays false.
                    if (vrs.DragTimer <= 0F && vrs.MouseOver == vrs.DragMO) {
                        vrs.DragActive = true;
                    }
                }
                if (vrs.DragActive) {
                    // DragID below 100 indexes DeckSrt directly; 100 and above index StockSrt with
                    // 100 subtracted, so DragID 103 moves StockSrt[3].
                    if (vrs.DragID < 100) {
                        //dragging item from deck
                        vrs.DeckSrt[vrs.DragID].RX = (int) Math.round(vrs.MouseX.doubleValue() - (Edt.PanSz[0] * 0.5F));
                        // Centres the panel on the cursor and flips MouseY against camH; with camH
                        // 1080, MouseY 100 and PanSz[0] 120, RY = round(1080 - 100 - 1 - 60) =
                        // 919, and MouseX 500 gives RX 440. The same PanSz entry offsets both
                        // axes.
                        vrs.DeckSrt[vrs.DragID].RY = (int) Math.round((vrs.camH - vrs.MouseY.doubleValue() - 1) - (Edt.PanSz[0] * 0.5F));
                    } else {
                        //dragging item from stock
                        vrs.StockSrt[vrs.DragID - 100].RX = (int) Math.round(vrs.MouseX.doubleValue() - (Edt.PanSz[1] * 0.5F));
                        // Stock items use PanSz[1] instead of PanSz[0] for the same centring.
                        vrs.StockSrt[vrs.DragID - 100].RY = (int) Math.round((vrs.camH - vrs.MouseY.doubleValue() - 1) - (Edt.PanSz[1] * 0.5F));
                    }
                }
                // Input and text updates run after the dragged position is moved in the same tick.
                Edt.RTinputs();
                Edt.VariableUItexts();
                break;

            case 63:
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                // Deck editor fade-out follows the deck list's order: CleanUp first, then the
                // conditional save.
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    Edt.CleanUp();
                    //save game after closing deck editor
                    if (Plr.SaveNeeded) {
                        Sve.SaveGame();
                    }
                }
                break;

            case 70:
                //pre-load battle UI
                Rnd.Pres(7);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 71;
                break;

            case 71:
                //fade in background textures
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 72;
                    vrs.UITimer = 0.0;
                }
                break;

            case 72:
                //battle ui
                if (vrs.AutoTestMode) {
                    // Test-mode path: the battle UI reads no input, records CombatPrevState as 70,
                    // runs the three Cini calls in this order and fades out toward the
                    // booster-open screen (80). The break leaves the switch, so the Btl calls
                    // below are skipped.
                    vrs.CombatPrevState = 70;
                    Cini.CopyBltData();
                    Cini.PlrPrep();
                    Cini.ComPlrOrder();
                    vrs.GameStatus = 73;
                    vrs.NextStatus = 80;
                    vrs.UITimer = 0.0;
                    break;
                }
                // Normal battle UI tick: input handling first, then the three text and label
                // updates; this case never changes GameStatus itself.
                Btl.RTinputs();
                Btl.SubScreenText();
                Btl.BtmBarText();
                Btl.VarLabelRnd();
                break;

            case 73:
                //battle ui fading out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                // Battle UI fade-out: CleanUp, then a save only when Plr.SaveNeeded is set.
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    Btl.CleanUp();
                    //save game after closing battle window
                    if (Plr.SaveNeeded) {
                        Sve.SaveGame();
                    }
                }
                break;

            case 80:
                //pre-load booster-open UI
                Rnd.Pres(8);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 81;
                break;

            case 81:
                //booster-open ui fade-in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 82;
                    vrs.UITimer = 0.0;
                }
                break;

            case 82:
                // In test mode the booster screen goes straight to CombatIni and fades out toward
                // combat pre (90). With the test branches in 72 and 102, the chain runs 72 to 80,
                // 82 to 90, and 102 back to 70.
                if (vrs.AutoTestMode) {
                    Cini.CombatIni();
                    vrs.GameStatus = 83;
                    vrs.NextStatus = 90;
                    vrs.UITimer = 0.0;
                    break;
                }
                Opn.RTinputs();
                break;

            case 83:
                //booster-open ui fade-out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                // Booster-open fade-out calls CleanUp but makes no save, unlike the battle UI
                // fade-out.
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    Opn.CleanUp();
                }
                break;

            case 84:
                //card open animation

                Opn.RTinputs();

                // OpenAnimTimer and OpenAnimRender are not reset in this case, so both must be
                // cleared before GameStatus is set to 84; the render flag makes the card
                // presentation happen once. With TimePassed 16 the card is presented on the 13th
                // call (208) and the animation ends on the 26th (416).
                vrs.OpenAnimTimer = vrs.OpenAnimTimer + vrs.TimePassed;
                if ((vrs.OpenAnimTimer >= 200) && !vrs.OpenAnimRender) {
                    vrs.OpenAnimRender = true;
                    Opn.CardPres(true);
                    Opn.VariableUItexts();
                }
                // A timer of exactly 400 keeps animating; only a value above 400 returns to the
                // active booster state, and that final call passes true to RTcardanim while every
                // earlier one passes false.
                if (vrs.OpenAnimTimer > 400) {
                    vrs.GameStatus = 82;
                    Opn.RTcardanim(true);
                } else {
                    Opn.RTcardanim(false);
                }
                break;

            case 90:
                //pre-load combat UI
                Rnd.Pres(9);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 91;
                // The log is written once on entering combat; status 103 writes it again after the
                // ingame window closes.
                Util.WriteLog();
                break;

            case 91:
                //combat ui fade-in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 92;
                    vrs.UITimer = 0.0;
                }
                break;

            case 92:
                //combat ui process
                Cups.Update();
                // Cups.Update runs before combat input handling on each tick; this case never
                // changes GameStatus itself.
                Cmb.RTinputs();
                break;

            case 93:
                //combat ui fade-out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                // Combat fade-out calls CleanUp with no save.
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    Cmb.CleanUp();
                }
                break;

            case 100:
                //pre-load ingame ui
                Rnd.Pres(10);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 101;
                break;

            case 101:
                //ingame ui fading in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 102;
                    vrs.UITimer = 0.0;
                }
                break;

            case 102:
                //ingame ui active
                if (vrs.AutoTestMode) {
                    // Test mode leaves the ingame UI at once for battle UI pre (70), closing the
                    // test loop.
                    vrs.GameStatus = 103;
                    vrs.NextStatus = 70;
                    vrs.UITimer = 0.0;
                    break;
                }
                Gvr.RTinputs();
                break;

            case 103:
                //ingame ui fadeout
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    // Order on close: CleanUp, the conditional save, then the log is written
                    // whether or not a save happened.
                    Gvr.CleanUp();
                    //save game after closing ingame window
                    if (Plr.SaveNeeded) {
                        Sve.SaveGame();
                    }
                    Util.WriteLog();
                }
                break;

            case 110:
                //pre-load flag editor UI
                Rnd.Pres(11);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 111;
                break;

            case 111:
                //flag editor ui fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 112;
                    vrs.UITimer = 0.0;
                }
                break;

            case 112:
                //flag editor ui process
                Flg.RTinputs();
                Flg.SubLabelTexts();
                // FlagEditPopTimer is a one-shot delay: it counts only while positive, the popup
                // is rendered on the tick it drops to 0 or below, and the outer test then stops
                // further countdown.
                if (Flg.FlagEditPopTimer > 0F) {
                    Flg.FlagEditPopTimer -= vrs.TimePassed;
                    if (Flg.FlagEditPopTimer <= 0F) {
                        //show popup
                        Pop.RndPop(true);
                    }
                }
                break;

            case 113:
                //flag editor fade out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // Returns to Flg.FlagEditReturnStatus instead of NextStatus; Pop.Active is
                    // cleared after CleanUp and before the conditional save.
                    vrs.GameStatus = Flg.FlagEditReturnStatus;
                    vrs.UITimer = 0.0;
                    Flg.CleanUp();
                    Pop.Active = false;
                    if (Plr.SaveNeeded) {
                        Sve.SaveGame();
                    }
                }
                break;

            case 120:
                //pre-load bstedi UI
                Rnd.Pres(12);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 121;
                break;

            case 121:
                //battle style editor fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 122;
                    vrs.UITimer = 0.0;
                }
                break;

            case 122:
                //battle style editor active
                Bst.RTinputs();
                Bst.VariableUItexts();
                break;

            case 123:
                //battle style editor fade out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    // CleanUp runs before the conditional save, as in the other editor screens.
                    Bst.CleanUp();
                    //save game after closing bstedi popup
                    if (Plr.SaveNeeded) {
                        Sve.SaveGame();
                    }
                }
                break;

            case 130:
                //pre-load stats ui
                Rnd.Pres(13);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 131;
                break;

            case 131:
                //stats fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 132;
                    vrs.UITimer = 0.0;
                }
                break;

            case 132:
                //stats ui process
                Stt.RTinputs();
                break;

            case 133:
                //stats fadeout
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // Stats always return to main menu pre (40), whatever NextStatus holds, so the
                    // menu is presented again through Rnd.Pres(4).
                    vrs.GameStatus = 40;
                    vrs.UITimer = 0.0;
                    Stt.CleanUp();
                }
                break;

            case 140:
                //pre-load market editor UI
                Rnd.Pres(14);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 141;
                break;

            case 141:
                //fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 142;
                    vrs.UITimer = 0.0;
                }
                break;

            case 142:
                //market editor ui active
                Mrc.RTinputs();
                Mrc.VariableUItexts();
                break;

            case 143:
                //market editor fade out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    // Market CleanUp runs before the conditional save.
                    Mrc.CleanUp();
                    //save game after closing market
                    if (Plr.SaveNeeded) {
                        Sve.SaveGame();
                    }
                }
                break;

            case 150:
                //pre-load Preferences UI
                Rnd.Pres(15);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 151;
                break;

            case 151:
                //fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 152;
                    vrs.UITimer = 0.0;
                }
                break;

            case 152:
                //preferences ui active
                Prf.RTinputs();
                break;

            case 153:
                //Preferences fading out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    // Preferences CleanUp runs before the conditional save.
                    Prf.CleanUp();
                    //save game after closing popup
                    if (Plr.SaveNeeded) {
                        Sve.SaveGame();
                    }
                }
                break;

            case 160:
                //precreate credits textures
                Rnd.Pres(16);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 161;
                break;

            case 161:
                //cdt fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 162;
                    vrs.UITimer = 0.0;
                }
                break;

            case 162:
                //credits ui active
                Cdt.RTinputs();
                break;

            case 163:
                //cdt fading out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // Credits, like stats, always return to main menu pre (40) and skip
                    // NextStatus.
                    vrs.GameStatus = 40;
                    vrs.UITimer = 0.0;
                    Cdt.CleanUp();
                }
                break;

            case 170:
                //pre drop table editor
                Rnd.Pres(17);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 171;
                break;

            case 171:
                //fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 172;
                    vrs.UITimer = 0.0;
                }
                break;

            case 172:
                //dropt editor ui active
                Tdr.RTinputs();
                break;

            case 173:
                //drop table editor fading out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    // Drop table editor CleanUp runs before the conditional save.
                    Tdr.CleanUp();
                    //save game after closing droptable
                    if (Plr.SaveNeeded) {
                        Sve.SaveGame();
                    }
                }
                break;

            case 180:
                //pre-load spl popup UI
                Rnd.Pres(18);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 181;
                break;

            case 181:
                //spl editor fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 182;
                    vrs.UITimer = 0.0;
                }
                break;

            case 182:
                //spl editor active
                Spl.RTinputs();
                break;

            case 183:
                //spl editor fade out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    // Spl fade-out calls CleanUp with no save.
                    Spl.CleanUp();
                }
                break;

            case 190:
                //precreate title textures
                Rnd.Pres(19);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 191;
                // Ttl keeps its own AnimTimer, reset here and advanced in 191, 192 and 193,
                // separate from vrs.AnimTimer.
                Ttl.AnimTimer = 0F;
                break;

            case 191:
                //fade in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                Ttl.AnimTimer = Ttl.AnimTimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 192;
                    vrs.UITimer = 0.0;
                }
                break;

            case 192:
                //title ui active
                Ttl.AnimTimer = Ttl.AnimTimer + vrs.TimePassed;
                Ttl.RTinputs();
                Ttl.RTprerenders(); //pre-render popups if needed
                break;

            case 193:
                //Title UI fading out
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                Ttl.AnimTimer = Ttl.AnimTimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // Title fade-out returns to Ttl.PrevStatus instead of NextStatus.
                    vrs.GameStatus = Ttl.PrevStatus;
                    vrs.UITimer = 0.0;
                    Ttl.CleanUp();
                }
                break;

            case 200:
                //pre-load help ui
                Rnd.Pres(20);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 201;
                break;

            case 201:
                //help ui fading in
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 202;
                    vrs.UITimer = 0.0;
                }
                break;

            case 202:
                //help ui active
                Hlp.RTinputs();
                break;

            case 203:
                //help ui fadeout
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    Hlp.CleanUp();
                }
                break;

            case 210:
                //xpr precreate textures
                Rnd.Pres(21);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 211;
                // vrs.AnimTimer restarts on entry and runs through fade-in, active and fade-out
                // states 211 to 213.
                vrs.AnimTimer = 0.0;
                break;

            case 211:
                //fadein images
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 212;
                    vrs.UITimer = 0.0;
                }
                vrs.AnimTimer = vrs.AnimTimer + vrs.TimePassed;
                break;

            case 212:
                //ui is stable: user can navigate
                vrs.AnimTimer = vrs.AnimTimer + vrs.TimePassed;
                Xpr.RTinputs();
                break;

            case 213:
                //xpr fadeout
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                    Xpr.CleanUp();
                }
                vrs.AnimTimer = vrs.AnimTimer + vrs.TimePassed;
                break;

            case 500:
                // The 500-range cases pin the FPS readout at 600, 980 on every call, even with
                // ShowFPS off, overriding the reset in the FPS block because the switch runs
                // later.
                vrs.FPSy = 980;
                vrs.FPSx = 600;
                Rnd.Pres(50);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 501;
                break;

            case 501:
                vrs.FPSy = 980;
                vrs.FPSx = 600;
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 502;
                    vrs.UITimer = 0.0;
                }
                break;

            // Status 502 only pins the readout; it never changes GameStatus itself.
            case 502:
                vrs.FPSy = 980;
                vrs.FPSx = 600;
                break;

            case 503:
                vrs.FPSy = 980;
                vrs.FPSx = 600;
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                // This fade-out moves to NextStatus without calling any CleanUp.
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                }
                break;

            case 602:

                //used for android resume (from background)
                vrs.RecoveryProgress++;
                // RecoveryProgress is incremented before each AndrResume call, so a counter
                // starting at 0 passes 1 on the first call; this case never changes GameStatus
                // itself. As a status of 600 or above, it gets no music ramp or nebula update.
                PreRnds.AndrResume(vrs.RecoveryProgress);

                break;
            case 700:
                //act: precreate background textures
                Rnd.Pres(70);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 701;
                break;

            case 701:
                //act: fade-in background textures
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    vrs.GameStatus = 702;
                    vrs.UITimer = 0.0;
                }
                break;

            case 702:
                // Act screen tick: input first, then the sub labels with false; this case never
                // changes GameStatus itself.
                Act.RTinputs();
                Act.SubLabelTexts(false);
                break;

            case 703:
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // Act's fade-out always returns to main menu pre (40), whatever NextStatus
                    // holds.
                    vrs.GameStatus = 40;
                    vrs.UITimer = 0.0;
                }
                break;

            case 704:

                // CommProcess runs once per call for as long as the status stays 704; this case
                // never changes GameStatus itself.
                ActFnc.CommProcess();

                break;
            case 750:
                //evt: precreate background textures
                Rnd.Pres(75);
                vrs.UITimer = 0.0;
                vrs.GameStatus = 751;
                break;

            case 751:
                //evt: fade-in background textures
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // When Evt.InitialUpdate is set, the end of the fade-in calls PrepProcess
                    // instead of entering 752; UITimer is reset either way, so if neither
                    // GameStatus nor InitialUpdate changes, the check repeats one FadeTime later.
                    if (Evt.InitialUpdate) {
                        //initial comm
                        EvtFnc.PrepProcess();
                    } else {
                        vrs.GameStatus = 752;
                    }
                    vrs.UITimer = 0.0;
                }
                break;

            case 752:
                // ShowUpdateBtn is cleared on every tick before the time test, so it reflects only
                // the current gap.
                Evt.RTinputs();
                //check if need to show update btn
                Evt.ShowUpdateBtn = false;
                // currentTimeMillis is wall-clock milliseconds since the epoch, so EvtFnc.DataTime
                // must be on the same scale for the difference to mean a duration.
                long ctime = System.currentTimeMillis();
                // The 5-minute limit is 300000 ms, compared as float; with DataTime 1000000 and
                // ctime 1300001 the gap is 300001 and the button shows, while a gap of exactly
                // 300000 does not.
                if (ctime - EvtFnc.DataTime > (5F * 60 * 1000)) {
                    Evt.ShowUpdateBtn = true;
                }
                break;

            case 753:
                vrs.UITimer = vrs.UITimer + vrs.TimePassed;
                if (vrs.UITimer >= vrs.FadeTime) {
                    // Evt fade-out moves to NextStatus without calling any CleanUp or save.
                    vrs.GameStatus = vrs.NextStatus;
                    vrs.UITimer = 0.0;
                }
                break;

            case 754:

                // CommProcess runs once per call for as long as the status stays 754; this case
                // never changes GameStatus itself.
                EvtFnc.CommProcess();

                break;
        }
    }
}

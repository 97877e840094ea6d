/*
 * Runs a turn-based card combat screen one frame at a time. Update advances timers, spreads
 * texture redraws over frames, and steps a phase state machine held in vrs.ComPhase. Each phase's
 * work goes to CmbFnc, and a phase waits on a delay and on FxResolved before the next one starts.
 * The animation helpers move card and hand positions from shared countdown timers, and while
 * anything moves they clear FxResolved and PlrPopup, which holds back phase progress and player
 * popups. The stat, HP-bar and energy-panel checks compare live values with stored copies and ask
 * Cmb to redraw only when something changed, while InitPrnd and Prandom supply a seeded table of
 * 100 pseudorandom numbers read through separate cursors.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Txt;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;

public class Cups {
    
    //CONST
    
    public static final double HcrdAnimDuration = 250;   
    /**
     * Durations are in the units of vrs.TimePassed. In this class only HcrdAnimDuration and
     * AbilGlowDuration are read, and each is multiplied by CombatAnimModif.
     */
    public static final double EntryAnimDuration = 250;  
    public static final double ExitAnimDuration = 250;   
    public static final double AttackAnimDuration = 500; 
    public static final double AbilGlowDuration = 650;   
    
    //GLOBALS
    
    public static int[] HcrdCurr = new int[9];           //current hand scrolling offset
    /**
     * HandAnimUpdate moves only slots 0-7 of these arrays from source to target, so the ninth
     * entry is left unchanged there.
     */
    public static double[] HcrdTrgt = new double[9];     //target hand scrolling position (animation)
    public static double[] HcrdSrce = new double[9];     //source hand scrolling position (animation)
    public static boolean[] HcrdDraw = new boolean[9];   //hand full redraw trigger (on first frame)
    /**
     * Counts down in HandAnimUpdate. While it is positive, Update clears FxResolved, and the hand
     * progress fraction assumes it was started at HcrdAnimDuration * CombatAnimModif.
     */
    public static double HctrTimer = 0;                  //timer for hand anim
    
    public static double InfoTimer = 0;                  //timer for info popup
    public static double InfoDuration = 2500;            //info popup duration
    /**
     * While set, Update holds InfoTimer at 1 instead of letting it reach zero, so the popup never
     * times out.
     */
    public static boolean InfoPerma = false;             //permanent PopupInfo modifier
    public static String InfoCancel = "";                //info cancel [key name]
    
    /**
     * ComLogs and LogCtr are used only by ComLogUpdate_OLD. ComPages and LogPage belong to
     * ComLogUpdate.
     */
    public static String ComLogs[] = new String [2000];  //combat log entries
    public static int LogCtr = 0;                        //combat log entries logCounter
    public static String ComPages[] = new String [200];  //ComLog pages
    public static int LogPage = 0;                       //current ComLog page
    
    /**
     * Reset to 0 when a turn starts. In phase 5 it is the combat step 0-6, and PlayCards index
     * ComProgCtr+5 is the ship slot whose attack animation must finish first.
     */
    public static int ComProgCtr = 0;                //combat progress counter (for sequential coprocs)
    
    public static double DelayDuration = 250;        //short delay duration
    public static double AIDelay = 1000;             //long delay duration
    public static double AIStepDelay = 50;           //AI step delay
    
    public static double CombatAnimModif = 1;        //combat animation speed modif (increases with combat speed setting)
    
    public static int DrawCtr = 0;                       //frame counter for staggered texture redraws (cycles 0-4)
    
    public static int PreTurnStatus = 0;             //last ComPhase shown by the pre-turn progress display
    
    public static double CogTimer = 0;               //time spent in AI cogitator
    
    /**
     * Update sets this to true near the end of each unpaused frame, then hand, card and death
     * animations clear it. Phase blocks therefore read the animation state left by the previous
     * frame.
     */
    public static boolean FxResolved = true;         //if resetted, delays turn progression
    public static boolean PlrPopup = false;          //if resetted, delays popup opening for player
    public static boolean PlrInput = false;          //if set, opens player popups
    public static boolean LocalPause = false;        //local pause modifier
    public static int ComTurnBtn = 0;                //combat extra button (Zeal) 0:inactive, else ComPhase
    
    public static int TargetMode = -1;               //active ability targeting mode if set
    public static int ActiveCard = -1;               //active ability card ID if set
    public static boolean ActiveAction = false;      //if set, previous box click was a general targeting action
    public static int CardValidate = 0;              //if set, first sending player of CardTargeting valid targets
    public static boolean ValidTargets[] = new boolean[400];
    
    public static String BoundLegends = "";          //custom PopupText for .TF_BindFont allocated dynamic Legend Symbol texters [SymbID]
    
    public static long Seed = 1;        //current number seed, overwritten by conjured pseudorandom number
    public static double[] Prnd = new double[100]; //pre-caclulated pseudorandom digits (in range 0-1)
    public static int RndID = 0;        //active prndID
    /**
     * One cursor per player index 0-3, chosen by Prandom's sim argument. InitPrnd does not rewind
     * these cursors.
     */
    public static int SimRndID[] = new int[4]; //simulation-necessity player prndID ints
    
    public static boolean DeadPlrs[] = new boolean[4];    //dead players
    public static int GOrecover = 0;                      //recovery cycle countdown
    public static boolean NewRoundStarted = false;        //round continuation
    
    /**
     * EnvAuraActive, EnvAuraGlow and EnvAuraCard are parallel arrays indexed by the same aura slot
     * 0-2.
     */
    public static boolean[] EnvAuraActive = new boolean[3]; //player environmental aura active
    public static double[] EnvAuraGlow = new double[] {0, 0, 0}; //glow timer
    public static Card EnvAuraCard[] = new Card[3];
    
    /**
     * Fills the first ctr table entries with the Park-Miller minimal standard generator
     * (multiplier 16807, modulus 2^31-1). ctr is capped at the table length, and entries past ctr
     * keep their earlier values.
     */
    public static void InitPrnd(long newseed, int ctr){
        if (ctr > Prnd.length) ctr = Prnd.length;
        // Raises small seeds into range by repeated additions. For example, 42 becomes 10042 and 0
        // becomes 10000.
        while (newseed < 10000) {
            newseed = newseed + 10000;
        }
        // The seed is advanced once before the first entry is stored. Dividing each state by the
        // modulus maps it into the 0-1 range, and the product is kept in long.
        Seed = 16807L*newseed % 2147483647L;
        for (int i = 0; i < ctr; i++) {
            Seed = 16807L*Seed % 2147483647L;
            Prnd[i] = Seed / 2147483647.0;
        }
        // Rewinds only the live cursor, so the next non-simulation Prandom call reads entry 0 of
        // the new table.
        RndID = 0;
    }
    
    /**
     * Returns floor(r * (max - min)) + min, where r is the next table entry, so results run from
     * min to max-1. max == min gives min, and max < min returns 0 without moving any cursor.
     * Example: min 2, max 5, r 0.7 gives floor(2.1) = 2, then 2 + 2 = 4.
     */
    public static int Prandom(int min, int max, int sim){
        int rndNum = 0;
        if (max >= min){
            double tmp = 0;
            // A negative sim reads and advances the shared RndID, while sim 0-3 uses that player's
            // own cursor and leaves RndID untouched. Both cursors wrap to 0 after entry 99.
            if (sim < 0){
                tmp = Prnd[RndID] * (max-min);
                rndNum = (int)Math.floor(tmp) + min;
                RndID++;
                if (RndID >= 100) RndID = 0;
            } else {
                tmp = Prnd[SimRndID[sim]] * (max-min);
                rndNum = (int)Math.floor(tmp) + min;
                SimRndID[sim]++;
                if (SimRndID[sim] >= 100) SimRndID[sim] = 0;
            }
        }
        return rndNum;
    }
    
    
    /**
     * Called once per frame. It first runs timers, the staggered redraws and the per-frame flag
     * resets, then the pause-gated phase machine, stats, animations and glow timers. The pre-turn
     * progress, energy panel and HP bar checks run last, even while paused.
     */
    public static void Update(){
        
        if (InfoTimer > 0) {
            InfoTimer -= vrs.TimePassed;
            // Clamping to 1 keeps a permanent popup open and stops it from closing on a zero or
            // negative timer.
            if (InfoPerma){ if (InfoTimer <= 0){ InfoTimer = 1;} }
        }
        
        for (int i = 0; i < 45; i++) {
            // The 45 sound timers count up on every frame, including paused ones.
            Snd.SndTimers[i] += vrs.TimePassed;
        }
        
        // Texture 106 is redrawn on any frame it is flagged. The other flagged textures wait for
        // their DrawCtr slot, so a frame draws at most four of them.
        if (Cmb.Draw106) {vrs.BMD[106].DrawToTxtr(); Cmb.Draw106 = false; }
        // DrawCtr is incremented before the slot checks, so the first call serves slot 1 and the
        // cycle runs 1, 2, 3, 4, 0.
        DrawCtr++;
        if (DrawCtr > 4) DrawCtr = 0;
        
        if (DrawCtr == 0){
            if (Cmb.Draw102) {vrs.BMD[102].DrawToTxtr(); Cmb.Draw102 = false; }
            if (Cmb.Draw103) {vrs.BMD[103].DrawToTxtr(); Cmb.Draw103 = false; }
            if (Cmb.Draw104) {vrs.BMD[104].DrawToTxtr(); Cmb.Draw104 = false; }
        }
        
        if (DrawCtr == 1){
            if (Cmb.Draw105) {vrs.BMD[105].DrawToTxtr(); Cmb.Draw105 = false; }
        }
        if (DrawCtr == 2){
            if (Cmb.Draw107) {vrs.BMD[107].DrawToTxtr(); Cmb.Draw107 = false; }
        }
        if (DrawCtr == 3){
            if (Cmb.Draw108) {vrs.BMD[108].DrawToTxtr(); Cmb.Draw108 = false; }
        }
        if (DrawCtr == 4){
            if (Cmb.Draw111) {vrs.BMD[111].DrawToTxtr(); Cmb.Draw111 = false; }
        }
        
        PlrInput = false;     //done here, because external ZoneClick does activation
        PlrPopup = true;      //done here, because external ZoneClick does activation
        ComTurnBtn = 0;       //done here, because FieldFnc has optional ComPhase insert
        // Recomputed from vrs.ComPause on every frame. An open popup or one of the listed dialog
        // boxes adds a pause, but only when the active player is not 0.
        LocalPause = false;
        LocalPause = vrs.ComPause;
        if (Pop.Active && vrs.ActPlr != 0){ LocalPause = true; } //local pause by popup
        if (vrs.DialogBox == 21 || vrs.DialogBox == 41 || vrs.DialogBox == 42 || vrs.DialogBox == 43 || vrs.DialogBox == 44 || vrs.DialogBox == 45){
            if (vrs.ActPlr != 0){ LocalPause = true; } //local pause by menu popup
        }
        
        // While paused, the combat and phase timers, the phase machine, the animations and the
        // glow timers all freeze.
        if (!LocalPause){
            
            vrs.ComTimer +=vrs.TimePassed;       
            vrs.PhaseTimer += vrs.TimePassed;    
            
            if (vrs.Plrs[vrs.ActPlr].AI) { CogTimer += vrs.TimePassed; }
            
            // The phase blocks are separate ifs in ascending order, so a phase set by one block
            // can still reach a later block in the same frame. Example: phase 20 sets 21 with
            // PhaseTimer 0, so block 21 is reached at once but waits for its delay.
            if (vrs.ComPhase == 0) {
                if (vrs.PhaseTimer > DelayDuration){
                    // Each turn reseeds from Math.random with a value from 10000 to 99999, so
                    // every turn gets a fresh table.
                    int newseed = 10000 + (int)Math.floor(Math.random() * 90000);
                    InitPrnd(newseed, 100);
                    // Auto-placing players go straight to deployment phase 30 and skip the turn
                    // log line and popup.
                    if (vrs.Plrs[vrs.ActPlr].AutoPlace){ vrs.ComPhase = 30; }
                    else {
                        vrs.ComPhase = 1;
                        Cups.ComLogUpdate("");
                        Cups.ComLogUpdate(vrs.Plrs[vrs.ActPlr].Name + "'s turn.");
                        Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + "'s turn.");
                    }
                    vrs.PhaseTimer = 0;
                    ComProgCtr = 0;
                }
            }
            if (vrs.ComPhase == 1) {
                PlrPopup = false;
                // Once the delay has passed, Upkeep is called on every frame and ComProgCtr counts
                // the calls. Nothing in this block leaves phase 1.
                if (vrs.PhaseTimer > DelayDuration){
                    CmbFnc.Upkeep(-1);
                    ComProgCtr ++;
                }
            }
            if (vrs.ComPhase == 2) { 
                PlrPopup = false;
                if (vrs.PhaseTimer > DelayDuration){
                    if (FxResolved) CmbFnc.DrawPhase(); 
                }
            }
            // Phase 3 has no time delay and waits only for pending effects.
            if (vrs.ComPhase == 3) {
                if (FxResolved) {
                    // With LogErrors set, any exception from MainPhase writes its stack trace
                    // through Util.LogCrash and exits the application. Without it, the exception
                    // propagates out of Update.
                    if (vrs.LogErrors){
                        try {
                            CmbFnc.MainPhase();
                        } catch (Exception e){
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw);
                            e.printStackTrace(pw);
                            Util.LogCrash(0, sw.toString());
                            Gdx.app.exit();
                        }
                    } else {
                        CmbFnc.MainPhase();
                    }
                }
            }
            if (vrs.ComPhase == 4) {
                // PlrInput is set only if nothing earlier in this frame cleared PlrPopup.
                if (PlrPopup) PlrInput = true;
            }
            if (vrs.ComPhase == 5) {
                // At the first combat step, an info popup still showing is cut to 1 so it expires
                // on the next unpaused frame, unless InfoPerma holds it.
                if ((ComProgCtr == 0) && (InfoTimer > 0)) InfoTimer = 1;
                PlrPopup = false;
                if (vrs.PhaseTimer > DelayDuration){
                    // PhaseTimer is not reset between steps, so the delay comes only before step
                    // 0. After that, each step waits only for its ship slot's attack animation;
                    // for example, step 2 polls PlayCards[7]. After step 6 the phase jumps to 7,
                    // skipping 6.
                    if (ComProgCtr < 7){
                        if (vrs.Plrs[vrs.ActPlr].PlayCards[ComProgCtr+5].AttAnim <= 0){
                            CmbFnc.CombatPhase(-1);
                            ComProgCtr++;
                        }
                    } else {
                        vrs.PhaseTimer = 0;
                        vrs.ComPhase = 7;
                    }
                }
            }
            if (vrs.ComPhase == 6) { 
                if (vrs.PhaseTimer > DelayDuration){
                    if (FxResolved) CmbFnc.PrepTurnResolution();
                }
            }
            if (vrs.ComPhase == 7) { if (FxResolved) CmbFnc.CombatEnd(); }
            if (vrs.ComPhase == 8) { 
                if (vrs.PhaseTimer > DelayDuration){
                    if (FxResolved) CmbFnc.NextPlayer();
                }
            }
            if (vrs.ComPhase == 9) {
                if (vrs.PhaseTimer > DelayDuration){
                    if (FxResolved) {
                        vrs.ComPhase = 0;
                        vrs.PhaseTimer = 0;
                    }
                }
            }
            if (vrs.ComPhase == 10){ 
                PlrPopup = false;
                // Runs as soon as any time has built up on PhaseTimer, and repeats on each frame
                // while the phase stays 10.
                if (vrs.PhaseTimer > 0){
                    CmbFnc.Unpredictable_TurnResolution();
                }
            }
            if (vrs.ComPhase == 11){
                if (vrs.PhaseTimer > 0){
                    // The phase is set to 5 before CombatPhaseIni, so that call can still override
                    // it. Block 5 sits earlier in this sequence, so combat steps begin on the next
                    // frame.
                    vrs.ComPhase = 5;
                    CmbFnc.CombatPhaseIni(-1);
                }
            }
            if (vrs.ComPhase == 20) { 
                PlrPopup = false;
                
                // For each dead player with time left, GOtimer counts down. For the two displayed
                // players, an effect and one of two sounds fire each time the timer crosses a
                // multiple of 500. Example: 1020 to 990 moves from step 2 to step 1 and fires
                // once.
                for (int i = 0; i < 4; i++){
                    
                    if (DeadPlrs[i]){
                        if (vrs.Plrs[i].GOtimer > 0){
                            // Clearing the flag keeps the phase at 20 on this frame. Otherwise the
                            // check below sees the animation state left by the previous frame.
                            FxResolved = false;
                            int fxstep = 0;
                            if ((vrs.BtmPlr == i) || (vrs.TopPlr == i)) fxstep = (int)Math.floor(vrs.Plrs[i].GOtimer / 500.0);
                            vrs.Plrs[i].GOtimer -= vrs.TimePassed;
                            if ((vrs.BtmPlr == i) || (vrs.TopPlr == i)) {
                                int newfxstep = (int)Math.floor(vrs.Plrs[i].GOtimer / 500.0);
                                if (newfxstep != fxstep) {
                                    // In GameMode 2 the top player gets effect 8, and every other
                                    // case uses effect 12.
                                    if ((Cini.GameMode == 2) && (i == vrs.TopPlr)){ UI.FxInsert(i, 8, 0); }
                                    else { UI.FxInsert(i, 12, 0); }
                                    if (Math.random() < 0.5) Snd.PlaySnd(43);
                                    else Snd.PlaySnd(44);
                                }
                            }
                        }
                    }
                }
                if (FxResolved){
                    vrs.ComPhase = 21;
                    vrs.PhaseTimer = 0;
                }
            }
            if (vrs.ComPhase == 21) {
                PlrPopup = false;
                if (vrs.PhaseTimer > DelayDuration){
                    if (FxResolved) CmbFnc.GlobalGoCheck();
                }
            }
            if (vrs.ComPhase == 22){
                // In auto-test mode, reaching phase 22 moves the game status to 93 with next
                // status 100 and restarts the UI timer.
                if (vrs.AutoTestMode) {
                    vrs.GameStatus = 93;
                    vrs.NextStatus = 100;
                    vrs.UITimer = 0;
                }
            }
            
            //pre-struct deployment sequence
            if (vrs.ComPhase == 30){
                // The flag is cleared at once so the next turn's phase 0 goes to phase 1.
                // CmbFnc.AutoPlace then runs on every frame after a doubled delay.
                vrs.Plrs[vrs.ActPlr].AutoPlace = false;
                PlrPopup = false;
                if (vrs.PhaseTimer > DelayDuration * 2){
                    CmbFnc.AutoPlace();
                }
            }
            
            // Base stats are compared only during the normal turn phases 0-9, not during the
            // death, recovery or deployment phases.
            if (vrs.ComPhase >= 0 && vrs.ComPhase <= 9) BaseStatsUpdate();
            
            // Resetting the flag and then letting the hand and card animations clear it means the
            // next frame's phase blocks see whether anything is still moving.
            FxResolved = true;
            if (HctrTimer > 0){
                FxResolved = false; 
                HandAnimUpdate();
            }
            
            PlayCardAnimUpdate();
            
            // Covers 7 glow timers for each of the four players. Each decrements only while
            // positive, so the last step can leave it below zero.
            for (int i = 0; i < 7; i++){
                if (vrs.Plrs[0].GlobGlows[i] > 0) {
                    vrs.Plrs[0].GlobGlows[i] -= vrs.TimePassed;
                }
                if (vrs.Plrs[1].GlobGlows[i] > 0) {
                    vrs.Plrs[1].GlobGlows[i] -= vrs.TimePassed;
                }
                if (vrs.Plrs[2].GlobGlows[i] > 0) {
                    vrs.Plrs[2].GlobGlows[i] -= vrs.TimePassed;
                }
                if (vrs.Plrs[3].GlobGlows[i] > 0) {
                    vrs.Plrs[3].GlobGlows[i] -= vrs.TimePassed;
                }
            }
            
            for (int i = 0; i < 3; i++){
                if (EnvAuraGlow[i] > 0){
                    EnvAuraGlow[i] -= vrs.TimePassed;
                }
            }
            
        } //end pause check
        
        // Runs even while paused, and only when the phase changes within 0-5. PreTurnStatus starts
        // at 0, so the first phase 0 triggers nothing.
        if (vrs.ComPhase >= 0 && vrs.ComPhase <= 5 && PreTurnStatus != vrs.ComPhase){
            Cmb.PreTurnProgress();
            PreTurnStatus = vrs.ComPhase;
        }
        
        // Both displayed players' panels are checked on every frame, and the Cmb flags choose the
        // stock view or the generation view.
        EngPanelUpdate(vrs.TopPlr, Cmb.TopPlrEngPanel);
        EngPanelUpdate(vrs.BtmPlr, Cmb.BtmPlrEngPanel);
        
        HpBarCtrUpdate();
        
    }
                                   
    
    /**
     * For each active, living player, walks 12 slots: 0-4 are structures and 5-11 are ships. The
     * slot index is also the PlayCards index and is used only when the slot holds a card id of 0
     * or more. Three independent countdowns are handled: ability glow, attack lunge and entry or
     * exit.
     */
    public static void PlayCardAnimUpdate(){
        double basetime = 0;
        double prgr = 0;
        for (int p = 0; p < 4; p++){
            if (vrs.Plrs[p].Active){
                if (vrs.Plrs[p].Alive){
                    for (int i = 0; i < 12; i++){
                        int cid = -1;
                        if (i < 5){
                            if (vrs.Plrs[p].Structs[i] >= 0) cid = i;
                        } else {
                            if (vrs.Plrs[p].Ships[i-5] >= 0) cid = i;
                        }
                        if (cid >= 0){
                            if (vrs.Plrs[p].PlayCards[cid].AbilGlow > 0){
                                vrs.Plrs[p].PlayCards[cid].AbilGlow -= vrs.TimePassed;
                                // GlowOffset is the elapsed fraction times 104. Example: with
                                // modifier 1, 325 left of 650 gives 0.5, so the offset is 52.
                                basetime = AbilGlowDuration * CombatAnimModif;
                                prgr = (basetime - vrs.Plrs[p].PlayCards[cid].AbilGlow) / basetime;
                                vrs.Plrs[p].PlayCards[cid].GlowOffset = (int)Math.round(prgr * 104);
                            }
                            // An attack still running keeps FxResolved false, and phase 5 also
                            // polls AttAnim before its next step.
                            if (vrs.Plrs[p].PlayCards[cid].AttAnim > 0){
                                FxResolved = false;
                                vrs.Plrs[p].PlayCards[cid].AttAnim -= vrs.TimePassed;
                                if (vrs.Plrs[p].PlayCards[cid].AttAnim > 0){
                                    // The sine argument falls linearly from 0 to -MathPI as
                                    // AttAnim runs from BaseTimer down to 0. The top player's
                                    // offset has the opposite sign, so the two sides move in
                                    // opposite vertical directions.
                                    prgr = (vrs.Plrs[p].PlayCards[cid].AttAnim - vrs.Plrs[p].PlayCards[cid].BaseTimer) / vrs.Plrs[p].PlayCards[cid].BaseTimer * vrs.MathPI;
                                    if (p == vrs.TopPlr) vrs.Plrs[p].PlayCards[cid].AttYoff = -60 * Math.sin(prgr);
                                    else vrs.Plrs[p].PlayCards[cid].AttYoff = 60 * Math.sin(prgr);
                                } else { vrs.Plrs[p].PlayCards[cid].AttYoff = 0; }
                            } else { vrs.Plrs[p].PlayCards[cid].AttYoff = 0; }
                            if (vrs.Plrs[p].PlayCards[cid].AnimTimer > 0){
                                FxResolved = false;
                                vrs.Plrs[p].PlayCards[cid].AnimTimer -= vrs.TimePassed;
                                if (vrs.Plrs[p].PlayCards[cid].AnimTimer <= 0){
                                    // On finish, the card snaps exactly to its target so
                                    // interpolation rounding cannot leave it short. Entry
                                    // abilities then fire, and player 0 gets a playability
                                    // recheck. The Dying branch below is checked independently.
                                    if (vrs.Plrs[p].PlayCards[cid].Entering){
                                        vrs.Plrs[p].PlayCards[cid].CrrX = vrs.Plrs[p].PlayCards[cid].TgtX;
                                        vrs.Plrs[p].PlayCards[cid].CrrY = vrs.Plrs[p].PlayCards[cid].TgtY;
                                        vrs.Plrs[p].PlayCards[cid].Entering = false;
                                        vrs.Plrs[p].RndSlot[i] = false;
                                        Proc.CardEntryAbilProc(p, cid);
                                        if (p == 0) CmbFnc.CheckPlayable(p);
                                    }
                                    if (vrs.Plrs[p].PlayCards[cid].Dying){
                                        AblFnc.CardExitFinalize(p, cid);
                                        vrs.Plrs[p].RndSlot[i] = true;
                                        if (p == 0) CmbFnc.CheckPlayable(p);
                                    }
                                } else {
                                    if (vrs.Plrs[p].PlayCards[cid].Entering){
                                        // Linear slide by elapsed fraction. Example: BaseTimer 250
                                        // and AnimTimer 100 give 0.6, so with SrcX 100 and TgtX
                                        // 300, CrrX is 220.
                                        prgr = (vrs.Plrs[p].PlayCards[cid].BaseTimer - vrs.Plrs[p].PlayCards[cid].AnimTimer) / vrs.Plrs[p].PlayCards[cid].BaseTimer;
                                        vrs.Plrs[p].PlayCards[cid].CrrX = (int)Math.round(vrs.Plrs[p].PlayCards[cid].SrcX + ((vrs.Plrs[p].PlayCards[cid].TgtX - vrs.Plrs[p].PlayCards[cid].SrcX) * prgr));
                                        vrs.Plrs[p].PlayCards[cid].CrrY = (int)Math.round(vrs.Plrs[p].PlayCards[cid].SrcY + ((vrs.Plrs[p].PlayCards[cid].TgtY - vrs.Plrs[p].PlayCards[cid].SrcY) * prgr));
                                        PlrPopup = false;
                                    }
                                    if (vrs.Plrs[p].PlayCards[cid].Dying){
                                        prgr = (vrs.Plrs[p].PlayCards[cid].BaseTimer - vrs.Plrs[p].PlayCards[cid].AnimTimer) / vrs.Plrs[p].PlayCards[cid].BaseTimer;
                                        // The card fades as alpha = 1 - progress, clamped to the
                                        // range 0-1.
                                        vrs.Plrs[p].PlayCards[cid].AnimAlpha = 1 - prgr;
                                        if (vrs.Plrs[p].PlayCards[cid].AnimAlpha > 1) {vrs.Plrs[p].PlayCards[cid].AnimAlpha = 1; }
                                        if (vrs.Plrs[p].PlayCards[cid].AnimAlpha < 0) {vrs.Plrs[p].PlayCards[cid].AnimAlpha = 0; }
                                        PlrPopup = false;
                                    }
                                }   
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Interpolates hand slots 0-7 by the elapsed fraction and snaps them to their targets once the
     * timer runs out. Example: with a total of 250 and 50 left, progress is 0.8, so a slot going
     * from 0 to 100 sits at 80.
     */
    public static void HandAnimUpdate(){
        HctrTimer -= vrs.TimePassed;
        if (HctrTimer > 0){
            double time = HcrdAnimDuration * CombatAnimModif;
            double prgr = (time - HctrTimer) / time;
            for (int i = 0; i < 8; i++){
                HcrdCurr[i] = (int)Math.round(HcrdSrce[i] + ((HcrdTrgt[i] - HcrdSrce[i]) * prgr));
            }
            PlrPopup = false;
        } else {
            for (int i = 0; i < 8; i++){
                HcrdCurr[i] = (int)Math.round(HcrdTrgt[i]);
            }
        }
    }
    
    /**
     * For each active, living player, recomputes the base stats and compares the rounded first
     * entries of Resist, Retal, Repair and Mitig with OldBaseStats[0..3]. Any difference calls
     * Cmb.PreBaseStats for that player.
     */
    public static void BaseStatsUpdate(){
        boolean newRnd = false;
        for (int p = 0; p < 4; p++){
            if (vrs.Plrs[p].Active){
                if (vrs.Plrs[p].Alive){
                    vrs.Plrs[p].BaseStats();
                    newRnd = false;
                    if (Msc.RndDecr(vrs.Plrs[p].Resist[0]) != vrs.Plrs[p].OldBaseStats[0]) newRnd = true;
                    if (Msc.RndDecr(vrs.Plrs[p].Retal[0]) != vrs.Plrs[p].OldBaseStats[1]) newRnd = true;
                    if (Msc.RndDecr(vrs.Plrs[p].Repair[0]) != vrs.Plrs[p].OldBaseStats[2]) newRnd = true;
                    if (Msc.RndDecr(vrs.Plrs[p].Mitig[0]) != vrs.Plrs[p].OldBaseStats[3]) newRnd = true;
                    if (newRnd) Cmb.PreBaseStats(p);
                }
            }
        }
    }
    
    /**
     * Handles the top player first, then the bottom one. A hand or deck count change redraws the
     * stats and stores the new counts.
     */
    public static void HpBarCtrUpdate(){
        boolean update = false;
        int ID = 0;
        for (int plr = 0; plr < 2; plr++){
            if (plr == 0) ID = vrs.TopPlr; else ID = vrs.BtmPlr;
            update = false;
            if (vrs.Plrs[ID].OldHandCtr != vrs.Plrs[ID].HandCtr()) update = true;
            if (vrs.Plrs[ID].OldDeckCtr != vrs.Plrs[ID].DeckCtr()) update = true;
            if (update) {
                Cmb.PrePlrStats(ID);
                vrs.Plrs[ID].OldHandCtr = vrs.Plrs[ID].HandCtr();
                vrs.Plrs[ID].OldDeckCtr = vrs.Plrs[ID].DeckCtr();
            }
            update = false;
            // The displayed HP moves one unit per frame toward the rounded real value, redrawing
            // each time. Example: display 30 and real 27 take three frames: 29, 28, then 27.
            if (vrs.Plrs[ID].DispCrrHP != Msc.RndDecr(vrs.Plrs[ID].CrrHP)) {
                update = true;
                if (vrs.Plrs[ID].DispCrrHP > Msc.RndDecr(vrs.Plrs[ID].CrrHP)){
                    vrs.Plrs[ID].DispCrrHP--;
                } else {
                    vrs.Plrs[ID].DispCrrHP++;
                }
            }
            if (vrs.Plrs[ID].DispMaxHP != Msc.RndDecr(vrs.Plrs[ID].MaxHP)) {
                update = true;
                if (vrs.Plrs[ID].DispMaxHP > Msc.RndDecr(vrs.Plrs[ID].MaxHP)){
                    vrs.Plrs[ID].DispMaxHP--;
                } else {
                    vrs.Plrs[ID].DispMaxHP++;
                }
            }
            // Keeps the displayed maximum from dropping below the displayed current HP while both
            // are still counting.
            if (vrs.Plrs[ID].DispMaxHP < vrs.Plrs[ID].DispCrrHP) {
                update = true;
                vrs.Plrs[ID].DispMaxHP = vrs.Plrs[ID].DispCrrHP;
            }
            if (update) Cmb.PrePlrStats(ID);
        }
    }
    
    /**
     * With stockpanel set, compares 8 rounded stock values with OldStock. Otherwise it rebuilds 9
     * energy-generation totals and compares them with OldEngGen. Cmb.PreEngPanel is called only if
     * some value changed.
     */
    public static void EngPanelUpdate(int ID, boolean stockpanel){
        boolean update = false;
        if (stockpanel){
            for (int i = 0; i < 8; i++){
                if (vrs.Plrs[ID].OldStock[i] != Msc.RndDecr(vrs.Plrs[ID].EngStock[i])){
                    update = true;
                    vrs.Plrs[ID].OldStock[i] = Msc.RndDecr(vrs.Plrs[ID].EngStock[i]);
                }
            }
        } else {
            int cid = 0; int j = 0; int abilctr = 0; int aID = 0; int aVal = 0; int e = 0; int opp = 0;
            int MajR = 0; int MinR = 0; int drain = 0; int myEng = 0; int oppEng = 0;
            for (int i = 0; i < 9; i++){
                // Totals start from the rounded base generation and then add passive effects from
                // cards on the field.
                vrs.Plrs[ID].TotEngGen[i] = Msc.RndDecr(vrs.Plrs[ID].BaseEng[i]);
            }
            for (int i = 0; i < 12; i++){
                if (i < 5) cid = vrs.Plrs[ID].Structs[i]; else cid = vrs.Plrs[ID].Ships[i-5];
                if (cid >= 0) {
                    abilctr = vrs.Plrs[ID].DeckMaster[cid].AbilCtr;
                    // Only cards with at least one ability and the HasAuto flag contribute.
                    if ((abilctr > 0) && vrs.Plrs[ID].DeckMaster[cid].HasAuto){
                        MajR = vrs.Plrs[ID].DeckMaster[cid].MajRace; MinR = vrs.Plrs[ID].DeckMaster[cid].MinRace;
                        for (j = 0; j < abilctr; j++){
                            aID  = Msc.RndDecr(vrs.Plrs[ID].DeckMaster[cid].AbilIDs[j]);
                            aVal = Msc.RndDecr(vrs.Plrs[ID].DeckMaster[cid].AbilVals[j]);
                            // Race numbers are 1-based, so race r adds to index r-1, and race 9
                            // maps to index 8, the last slot.
                            if (aID == 1203) vrs.Plrs[ID].TotEngGen[MajR-1] += aVal;
                            // aVal packs two digits: the tens digit is floor(aVal*0.1) and the
                            // ones digit is aVal%10. Example: 37 adds 1 each to the major race
                            // index, index 2 and index 6.
                            if (aID == 1208){ 
                                vrs.Plrs[ID].TotEngGen[MajR-1]++;
                                vrs.Plrs[ID].TotEngGen[(int)Math.floor(aVal*0.1)-1]++;
                                vrs.Plrs[ID].TotEngGen[(aVal%10)-1]++;
                            }
                            // For major race 9, both digits go to index 8. Otherwise the tens
                            // digit goes to the major race and the ones digit to the minor race,
                            // or to index 8 when the minor race is 0.
                            if (aID == 1210){ 
                                if (MajR == 9) {
                                    vrs.Plrs[ID].TotEngGen[8] += ((int)Math.floor(aVal*0.1)) + (aVal%10);
                                } else {
                                    vrs.Plrs[ID].TotEngGen[MajR-1] += (int)Math.floor(aVal*0.1);
                                    if (MinR == 0) vrs.Plrs[ID].TotEngGen[8] += (aVal%10);
                                    else vrs.Plrs[ID].TotEngGen[MinR-1] += (aVal%10);
                                }
                            }
                            // Here the ones digit is used directly as the index, not minus one.
                            // Example: 52 adds 5 to index 2.
                            if (aID == 1214) vrs.Plrs[ID].TotEngGen[aVal%10] += (int)Math.floor(aVal*0.1);
                            if (aID == 1217) vrs.Plrs[ID].TotEngGen[8] += aVal;
                            if (aID == 1230) { 
                                opp = vrs.TopPlr;
                                if (ID == vrs.TopPlr) opp = vrs.BtmPlr;
                                // Adds only when the opponent's Ships entry at this card's ship
                                // index is empty.
                                if (vrs.Plrs[opp].Ships[i-5] < 0) {
                                    vrs.Plrs[ID].TotEngGen[MajR-1] += aVal; 
                                }
                            }
                            if (aID == 1234) {
                                opp = vrs.TopPlr;
                                if (ID == vrs.TopPlr) opp = vrs.BtmPlr;
                                oppEng = 0; myEng = 0;
                                // Sums all 8 rounded stock types for both sides and adds only when
                                // this player holds strictly less.
                                for (e = 0; e < 8; e++){
                                    oppEng += Msc.RndDecr(vrs.Plrs[opp].EngStock[e]);
                                    myEng += Msc.RndDecr(vrs.Plrs[ID].EngStock[e]);
                                }
                                if (myEng < oppEng){
                                    vrs.Plrs[ID].TotEngGen[MajR-1] += aVal;
                                }
                            }
                            if (aID == 1247){
                                // Only the ones digit is subtracted from the major race total.
                                drain = aVal % 10;
                                vrs.Plrs[ID].TotEngGen[MajR-1] -= drain;
                            }
                            if (aID == 1248){
                                for (e = 0; e < 8; e++){
                                    vrs.Plrs[ID].TotEngGen[e] += aVal;
                                }
                            }
                            if (aID == 1255) vrs.Plrs[ID].TotEngGen[8] += aVal;
                            if (aID == 1257) vrs.Plrs[ID].TotEngGen[8] += (int)Math.floor(aVal*0.1);
                            if (aID == 1270) vrs.Plrs[ID].TotEngGen[8] += aVal;
                        }
                    }
                }
            }
            for (int i = 0; i < 9; i++){
                // Stores each new total as it is compared, so the next frame redraws only on
                // further change.
                if (vrs.Plrs[ID].OldEngGen[i] != vrs.Plrs[ID].TotEngGen[i]){
                    update = true;
                    vrs.Plrs[ID].OldEngGen[i] = vrs.Plrs[ID].TotEngGen[i];
                }
            }
        }
        if (update) Cmb.PreEngPanel(ID, stockpanel);
    }
    
    /**
     * Appends to a fixed 2000-entry log. When full, it shifts every entry down by one and drops
     * the oldest.
     */
    public static void ComLogUpdate_OLD(String entry){
        if (LogCtr == 2000){
            for(int i=0; i < 1999; i++){ ComLogs[i] = ComLogs[i + 1];}
            ComLogs[1999] = entry;
        } else {
            ComLogs[LogCtr] = entry;
            LogCtr++;
        }
        Util.Trace("LOG " + LogCtr + " ", entry.replaceAll("<tabs>", ""));
    }
    
    /**
     * Adds the entry to the current page, then renders the result with the dialog format at width
     * 880 just to measure it. If the height stays under 420 the page keeps the entry; otherwise
     * the entry starts the next page on its own.
     */
    public static void ComLogUpdate(String entry){
        // At page 199, pages shift down by one and drop page 0, and writing resumes on page 198,
        // which now holds the former last page.
        if (LogPage >= 199){
            for(int i=0; i < 198; i++){ ComPages[i] = ComPages[i + 1];}
            ComPages[199] = "";
            LogPage = 198;
        }
        String newPage = ComPages[LogPage] + "\n" + entry;
        Txt.SetTextFormat(Txt.Dialog_TF);
        Txt.TF_linebreakPix = 25;
        Txt.TF_wordWrap = true; Txt.TF_align = 0;
        Txt.RenderText("<fs24>"+newPage, -1, 0, 0, 880, 500, true, true);
        if (Txt.TF_finHeight < 420) {
            ComPages[LogPage] = newPage;
        } else {
            LogPage++;
            ComPages[LogPage] = entry;
        }
        Util.Trace("LOG ", entry.replaceAll("<tabs>", ""));
    }

}

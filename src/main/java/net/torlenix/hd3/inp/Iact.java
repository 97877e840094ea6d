/*
 * Routes mouse and keyboard input for the account screens and their dialogs. Bover turns the
 * pointer position into an id in vrs.MouseOver, and Bclick reads that id, so Bover has to run
 * before each click. Bclick sends the click to BC_dialogs while vrs.DialogBox is positive, or else
 * to the handler for the current Act.SubScreen. Key_up maps a few key codes onto the same actions.
 * Handlers validate the form through ActFnc and then start an operation with PrepProcess or show a
 * validation dialog. When the feedback dialog is dismissed, ActFnc.OperationFeedback decides the
 * next screen, and downloaded save data is loaded into Plr, backed up and written locally.
 */
package net.torlenix.hd3.inp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import net.torlenix.hd3.Sve;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.io.ActFnc;
import net.torlenix.hd3.rdr.Act;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

/* ========================================================================
    BUTTON CONTROL
   ======================================================================== */

public class Iact {

    /**
     * Starts each processing run at 0 and is then set to Plr.SaveProcError once every Plr init
     * step has run, so 0 means the data loaded cleanly.
     */
    public static int SaveFeedback = 0; // internal feedback for downloaded save data processing
    
    // react to the mouse hovering over areas of interest (UI elements or Dialog options)
    public static void Bover(int mx, int my) {
        // Only the dialog and UI hit tests below write vrs.MouseOver, so a position that hits
        // nothing leaves the previous value in place.
        int i = 0;
        
        // While a dialog is open, only its options are hit-tested and the UI elements underneath
        // are ignored.
        if (vrs.DialogBox > 0) {
            // Dia.DiaMos holds 10 ints per option: x, y, width and height at offsets 0 to 3.
            // Option i maps to id 900+i, so the first option is 900 and the second is 901.
            for (i = 0; i < Dia.DiaMoCtr; i++) {
                // The ranges are half-open, so an option at x=100 with width 50 covers x 100 to
                // 149. There is no break, so if options overlap, the one with the higher index
                // wins.
                if (mx >= Dia.DiaMos[i*10] && mx < Dia.DiaMos[i*10]+Dia.DiaMos[i*10+2]) {
                       if (my >= Dia.DiaMos[i*10+1] && my < Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3]) {
                           vrs.MouseOver = 900+i;
                       }
                }
            }      
        } else {        
            // Scans all 130 UI elements in order and stops at the first active, hover-enabled
            // element whose area contains the point, so lower indices take priority.
            for (i = 0; i < 130; i++) {
                if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].InMoArea(mx, my)) {
                    vrs.MouseOver = UI.IElem[i].MOid;
                    break;
                }
            }
        }
        
    }
    
    /**
     * Key code 0 goes to the dialog handler, 5 submits the current form, and 7 moves the focus to
     * the next input field.
     */
    public static void Key_up(int key) {
        switch (key) {
            case 0:   {
              // BC_dialogs with key=true acts as a click on option 900, except on the
              // download-result dialog, which ignores keys.
              if (vrs.DialogBox > 0) { BC_dialogs(true); }
            } break;
            case 5: {
                // Submitting is blocked while a dialog is open, so the same key cannot send a
                // second request on top of a pending dialog.
                if (vrs.DialogBox <= 0) {
                    // subscreen enter calls
                    if (Act.SubScreen == 5) {
                        ActFnc.ValidateChangePass();
                        // The PrepProcess numbers do not follow the subscreen numbers: subscreen 2
                        // (register) starts process 1 and subscreen 1 (login) starts process 2.
                        // The mouse handlers below use the same mapping.
                        if (ActFnc.FieldValidate == 0) { ActFnc.PrepProcess(5); } else { Dia.PreRndDia(Dia.AcctValidationError); }
                    }        
                    if (Act.SubScreen == 4) {
                        ActFnc.ValidateResetPass();
                        if (ActFnc.FieldValidate == 0) { ActFnc.PrepProcess(4); } else { Dia.PreRndDia(Dia.AcctValidationError); }
                    }        
                    if (Act.SubScreen == 3) {
                        ActFnc.ValidateForgotUser();
                        if (ActFnc.FieldValidate == 0) { ActFnc.PrepProcess(3); } else { Dia.PreRndDia(Dia.AcctValidationError); }
                    }            
                    if (Act.SubScreen == 2) {
                        ActFnc.ValidateRegistration();
                        if (ActFnc.FieldValidate == 0) { ActFnc.PrepProcess(1); } else { Dia.PreRndDia(Dia.AcctValidationError); }
                    }        
                    if (Act.SubScreen == 1) {
                        ActFnc.ValidateLogin();
                        if (ActFnc.FieldValidate == 0) { ActFnc.PrepProcess(2); } else { Dia.PreRndDia(Dia.AcctValidationError); } 
                    }            
                }
            } break;    
            case 7: {
                // cycle through available data entry areas for the screen
                if (Act.SubScreen == 1) {
                    // Every branch calls SubScreenData after it changes ActiveInput and
                    // KeybStatus, so the screen data follows the new focus. KeybStatus is paired
                    // with the field exactly as in the matching mouse handler.
                    if (Act.ActiveInput == 0) { Act.ActiveInput = 1; Act.KeybStatus = 1; Act.SubScreenData(); }
                    else { Act.ActiveInput = 0; Act.KeybStatus = 0; Act.SubScreenData(); }
                }
                if (Act.SubScreen == 2) {
                    // On the register screen, focus cycles 0→1→2→3→0 and KeybStatus becomes 1, 1,
                    // 2, 0 in turn. This matches BC_register's mapping of ids 21, 22, 23, 20.
                    if (Act.ActiveInput == 0) { Act.ActiveInput = 1; Act.KeybStatus = 1; Act.SubScreenData(); }
                    else if (Act.ActiveInput == 1) { Act.ActiveInput = 2; Act.KeybStatus = 1; Act.SubScreenData(); }
                    else if (Act.ActiveInput == 2) { Act.ActiveInput = 3; Act.KeybStatus = 2; Act.SubScreenData(); }
                    else { Act.ActiveInput = 0; Act.KeybStatus = 0; Act.SubScreenData(); }
                }
                if (Act.SubScreen == 4) {
                    // On the reset screen, field 1 uses KeybStatus 2 and field 0 uses KeybStatus
                    // 0, as in BC_resetpass.
                    if (Act.ActiveInput == 0) { Act.ActiveInput = 1; Act.KeybStatus = 2; Act.SubScreenData(); }
                    else { Act.ActiveInput = 0; Act.KeybStatus = 0; Act.SubScreenData(); }
                }                
                if (Act.SubScreen == 5) {
                    // All three change-password fields use KeybStatus 1, including the wrap back
                    // to field 0.
                    if (Act.ActiveInput == 0) { Act.ActiveInput = 1; Act.KeybStatus = 1; Act.SubScreenData(); }
                    else if (Act.ActiveInput == 1) { Act.ActiveInput = 2; Act.KeybStatus = 1; Act.SubScreenData(); }
                    else { Act.ActiveInput = 0; Act.KeybStatus = 1; Act.SubScreenData(); }
                }
            } break;
        }
    }
    
    
    public static void Bclick() {
        if (vrs.DialogBox > 0) {
            
            // An open dialog takes every click, so the subscreen handlers cannot act on ids left
            // over from the screen behind it.
            BC_dialogs(false);
            
        } else {

            // There is no return after the quick quit, so the subscreen handler below still runs
            // with MouseOver 1. None of the handlers reacts to id 1.
            if (vrs.MouseOver == 1) { // quick quit
                // Settings marked dirty elsewhere, for example a username stored after
                // registration, are written here before the status change.
                if (vrs.SaveSettings) { Setts.WriteSettings(); vrs.SaveSettings = false; }
                vrs.GameStatus = 703;
                vrs.NextStatus = 40;
                vrs.UITimer = 0;
            }
            
            if (Act.SubScreen == 0) { BC_intro(); }
            if (Act.SubScreen == 1) { BC_login(); }
            if (Act.SubScreen == 2) { BC_register(); }
            if (Act.SubScreen == 3) { BC_forgotuser(); }
            if (Act.SubScreen == 4) { BC_resetpass(); }    
            if (Act.SubScreen == 5) { BC_changepass(); }    
            if (Act.SubScreen == 6) { BC_syncdata(); }          
            
        }
    }          
    
    /**
     * Ids 30 to 32 are upload, download and back. Upload and download only open a confirmation
     * dialog, and the actual request starts from BC_dialogs.
     */
    private static void BC_syncdata() {
        
        if (vrs.MouseOver == 30) { // upload
            Dia.PreRndDia(Dia.AcctConfirmUpload);
        }
        if (vrs.MouseOver == 31) {  // download
            // A negative LastSaveMinutes is taken as "no save on the server", and the no-save
            // dialog is shown instead of the download confirmation.
            if (ActFnc.LastSaveMinutes >= 0) { Dia.PreRndDia(Dia.AcctConfirmDownload); } else { Dia.PreRndDia(Dia.AcctNoSaveData); }
        }
        if (vrs.MouseOver == 32) { // back
            // Each back button resets to the intro subscreen and calls SubScreenRnd before
            // SubScreenData, the same order every screen switch in this class uses.
            Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
        }            
        
    }
    
    private static void BC_changepass() {
        
        // Ids 20 to 22 map to input fields 0 to 2. The field is re-initialised only when the focus
        // actually changes, so clicking the active field again does nothing.
        if (vrs.MouseOver >= 20 && vrs.MouseOver <= 22) { // activate data entry fields
            if (Act.ActiveInput != vrs.MouseOver - 20) { Act.ActiveInput = vrs.MouseOver - 20; Act.KeybStatus = 1; Act.SubScreenData(); }
        }
        if (vrs.MouseOver == 30) { // validate and submit
            ActFnc.ValidateChangePass();
            if (ActFnc.FieldValidate == 0) { ActFnc.PrepProcess(5); } else { Dia.PreRndDia(Dia.AcctValidationError); }
        }  
        if (vrs.MouseOver == 31) { // back
            Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
        }            
        // Ids 100 to 195 are passed on as field-edit codes 0 to 95. For example, id 137 calls
        // ModifyField(37).
        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 195) { // modify inputs
            ActFnc.ModifyField(vrs.MouseOver - 100);
        }
        
    }
    
    private static void BC_resetpass() {
        
        if (vrs.MouseOver >= 20 && vrs.MouseOver <= 21) { // activate data entry fields
            // Field 0 (id 20) uses KeybStatus 0 and field 1 (id 21) uses KeybStatus 2.
            if (Act.ActiveInput != vrs.MouseOver - 20) { Act.ActiveInput = vrs.MouseOver - 20; if (vrs.MouseOver == 20) { Act.KeybStatus = 0; } if (vrs.MouseOver == 21) { Act.KeybStatus = 2; } Act.SubScreenData(); }
        }
        if (vrs.MouseOver == 30) { // validate and submit
            ActFnc.ValidateResetPass();
            if (ActFnc.FieldValidate == 0) { ActFnc.PrepProcess(4); } else { Dia.PreRndDia(Dia.AcctValidationError); }
        }  
        if (vrs.MouseOver == 31) { // back
            Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
        }            
        // This screen and the forgot-user screen accept only ids 100 to 180, so edit codes run
        // from 0 to 80.
        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 180) { // modify inputs
            ActFnc.ModifyField(vrs.MouseOver - 100);
        }
        
    }    
    
    /**
     * This screen has no field-activation ids, only submit, back and field edits.
     */
    private static void BC_forgotuser() {
        
        if (vrs.MouseOver == 30) { // validate and submit
            ActFnc.ValidateForgotUser();
            if (ActFnc.FieldValidate == 0) { ActFnc.PrepProcess(3); } else { Dia.PreRndDia(Dia.AcctValidationError); }
        }  
        if (vrs.MouseOver == 31) { // back
            Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
        }            
        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 180) { // modify inputs
            ActFnc.ModifyField(vrs.MouseOver - 100);
        }
        
    }
    
    private static void BC_register() {
        
        if (vrs.MouseOver >= 20 && vrs.MouseOver <= 23) { // activate data entry fields
            // KeybStatus is derived from the id. Ids 20 and 21 give 0 and 1, and ids 22 and 23
            // subtract 21, giving 1 and 2. The result matches the Key_up cycle for this screen.
            if (Act.ActiveInput != vrs.MouseOver - 20) { Act.ActiveInput = vrs.MouseOver - 20; if (vrs.MouseOver <= 21) { Act.KeybStatus = vrs.MouseOver - 20; } if (vrs.MouseOver >= 22) { Act.KeybStatus = vrs.MouseOver - 21; } Act.SubScreenData(); }
        }
        if (vrs.MouseOver == 30) { // validate and submit
            ActFnc.ValidateRegistration();
            if (ActFnc.FieldValidate == 0) { ActFnc.PrepProcess(1); } else { Dia.PreRndDia(Dia.AcctValidationError); }
        }  
        if (vrs.MouseOver == 31) { // back
            Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
        }            
        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 195) { // modify inputs
            ActFnc.ModifyField(vrs.MouseOver - 100);
        }
        
    }
    
    private static void BC_login() {
        
        if (vrs.MouseOver == 20 || vrs.MouseOver == 21) { // activate data entry fields
            // For login, the field index and KeybStatus are the same value: id 20 gives 0 and id
            // 21 gives 1.
            if (Act.ActiveInput != vrs.MouseOver - 20) { Act.ActiveInput = vrs.MouseOver - 20; Act.KeybStatus = vrs.MouseOver - 20; Act.SubScreenData(); }
        }
        if (vrs.MouseOver == 30) { // validate and submit
            ActFnc.ValidateLogin();
            // StorePwdToggleCheck runs only after validation passes and before the login process
            // is queued. A failed validation leaves the stored-password handling untouched.
            if (ActFnc.FieldValidate == 0) { ActFnc.StorePwdToggleCheck(); ActFnc.PrepProcess(2); } else { Dia.PreRndDia(Dia.AcctValidationError); }
        }  
        if (vrs.MouseOver == 31) { // back
            Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
        }  
        if (vrs.MouseOver == 40) { // toggle storing password in settings
            // Only flips the flag here, and its effect comes later through StorePwdToggleCheck on
            // a successful login.
            Act.StorePWD = !Act.StorePWD;
        }        
        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 195) { // modify inputs
            ActFnc.ModifyField(vrs.MouseOver - 100);
        }
        
    }
       
    
    private static void BC_intro() {
        
        // Ids 10 to 16 pick the next subscreen, except id 13, which starts the logout process
        // directly without a screen change.
        if (vrs.MouseOver == 10) { // login screen
            Act.SubScreen = 1; Act.SubScreenRnd(); Act.SubScreenData();
        } 
        if (vrs.MouseOver == 11) { // register screen
            Act.SubScreen = 2; Act.SubScreenRnd(); Act.SubScreenData();
        }
        if (vrs.MouseOver == 12) { // sync data screen
            Act.SubScreen = 6; Act.SubScreenRnd(); Act.SubScreenData();
        }
        if (vrs.MouseOver == 13) { // logout
            ActFnc.PrepProcess(6);
        }       
        if (vrs.MouseOver == 14) { // change password screen
            Act.SubScreen = 5; Act.SubScreenRnd(); Act.SubScreenData();
        }         
        if (vrs.MouseOver == 15) { // reset password screen
            Act.SubScreen = 4; Act.SubScreenRnd(); Act.SubScreenData();
        }        
        if (vrs.MouseOver == 16) { // forgot user screen
            Act.SubScreen = 3; Act.SubScreenRnd(); Act.SubScreenData();
        }           
        
    }    
    
    
    /**
     * Runs when the "data received" feedback is dismissed. It parses ActFnc.SaveData into Plr,
     * writes it to the local save file if every step succeeded, and then shows the matching result
     * dialog.
     */
    private static void ProcSaveData() {
        SaveFeedback = 0;
        Util.Trace("processing of received savegamedata ", "started");
        
        Plr.SaveDataString = ActFnc.SaveData;
        // SaveProcError has to be cleared before validation, because every later step and the
        // final result read this accumulated value.
        Plr.SaveProcError = 0; 
        Plr.SaveDataValidation();
        Plr.PlayerInit();
        
        Util.Trace("player init complete (error : "+Plr.SaveProcError+", summary ", "lvl "+Plr.Level()+", xp to next "+Plr.XPtoNextLvl()+"/"+Plr.FullXPtoLevel()+", merctokens "+Plr.MercTokens()+", boosttokens "+Plr.BoostTokens()+")");
        
        // Errors from 100 to 199 during player init trigger one retry after InsertDefault(1).
        // Errors outside that range skip the retry and fall through to the remaining init steps.
        if (Plr.SaveProcError >= 100 && Plr.SaveProcError <= 199) {
            Util.Trace("error during player init ", "second attempt using default data");
            Plr.InsertDefault(1);
            Plr.PlayerInit();
            Util.Trace("player init 2nd attempt complete (error : "+Plr.SaveProcError+", summary ", "lvl "+Plr.Level()+", xp to next "+Plr.XPtoNextLvl()+"/"+Plr.FullXPtoLevel()+", merctokens "+Plr.MercTokens()+", boosttokens "+Plr.BoostTokens()+")");            
        }
        
        // The remaining init steps run in a fixed order whatever the error so far. Any of them can
        // still change SaveProcError before it is copied into SaveFeedback.
        Plr.CardStockInit();
        Plr.BattlePresetInit();
        
        Plr.GameplaystatsInit();
        Plr.DecksInit();
        Plr.CombatBoostInit();
        Plr.MercenariesInit();
        Plr.FlagshipInit();
        Plr.EventdataInit();
        Plr.TraderdataInit();
        Plr.ExploredataInit();

        SaveFeedback = Plr.SaveProcError;               // overwrite with the local processing result
     
        Util.Trace("downloaded data processing complete, error ", SaveFeedback+"");
        
        // The local file is only touched when processing gave 0, so a failed download never
        // overwrites existing save data.
        if (SaveFeedback == 0) {                    // success
            
            boolean FilePresent = false;
            
            // Android keeps the save in local storage and other platforms use external storage, so
            // the existence check, the backup copy and RevertSaveData all need the same path pair.
            if (vrs.OnAndroid) {
                FilePresent = Gdx.files.local("data/HD3save.hd3").exists();               // check for existing savegame data
            } else {
                FilePresent = Gdx.files.external("NULLLsaves/HD3/HD3save.hd3").exists();               // check for existing savegame data
            }
            
            Util.Trace("Backing up existing data first - file present ", FilePresent+"");
            
            // The current file is copied to the backup name before Sve.SaveGame writes the new
            // data, so the previous state is kept on disk.
            if (FilePresent) {
                if (vrs.OnAndroid) {
                    FileHandle source      = Gdx.files.local("data/HD3save.hd3");
                    FileHandle destination = Gdx.files.local("data/HD3save_backup.hd3");
                    source.copyTo(destination);
                } else {
                    FileHandle source      = Gdx.files.external("NULLLsaves/HD3/HD3save.hd3");
                    FileHandle destination = Gdx.files.external("NULLLsaves/HD3/HD3save_backup.hd3");
                    source.copyTo(destination);
                }
            }
            
            Sve.SaveGame();
        
        }
        
        if (SaveFeedback == 0) {
            ActFnc.OperationFeedback = 500;                    // "downloaded data processed"
            Dia.PreRndDia(Dia.AcctProcessFeedback);
        } else {
            ActFnc.OperationFeedback = 501;                    // "downloaded data could not be processed"
            Dia.PreRndDia(Dia.AcctDownloadResult);
        }                

    }
    
    
    
    /**
     * Option 900 of the download-result dialog calls this. It reloads the local save file into Plr
     * through the same validation and init sequence as ProcSaveData and always ends in the
     * feedback dialog.
     */
    private static void RevertSaveData() {
        String datastr = "";
        SaveFeedback = 0;
        ActFnc.OperationFeedback = 0;
        
        Util.Trace("recovering backed up savegamedata ", "started"); 
        
        boolean FilePresent = false;
        
        if (vrs.OnAndroid) {
            FilePresent = Gdx.files.local("data/HD3save.hd3").exists();               // check for existing savegame data
        } else {
            FilePresent = Gdx.files.external("NULLLsaves/HD3/HD3save.hd3").exists();               // check for existing savegame data
        }

        // When the file is missing, nothing is loaded and OperationFeedback becomes 502.
        // SaveProcError is not reset on this path, so SaveFeedback below takes whatever value the
        // last processing left in it.
        if (!FilePresent) {
            ActFnc.OperationFeedback = 502;
        } else {
            
            if (vrs.OnAndroid) {
                FileHandle file = Gdx.files.local("data/HD3save.hd3");                    
                // readString reads the whole file into one String, which goes into the same
                // parsing path used for downloaded data.
                datastr = file.readString();           
            } else {
                FileHandle file = Gdx.files.external("NULLLsaves/HD3/HD3save.hd3");        
                datastr = file.readString();     
            }

            Plr.SaveDataString = datastr;
            Plr.SaveProcError = 0; 

            Plr.SaveDataValidation();
            Plr.PlayerInit();

            Util.Trace("player init complete (error : "+Plr.SaveProcError+", summary ", "lvl "+Plr.Level()+", xp to next "+Plr.XPtoNextLvl()+"/"+Plr.FullXPtoLevel()+", merctokens "+Plr.MercTokens()+", boosttokens "+Plr.BoostTokens()+")");

            if (Plr.SaveProcError >= 100 && Plr.SaveProcError <= 199) {
                Util.Trace("error during player init ", "second attempt using default data");
                Plr.InsertDefault(1);
                Plr.PlayerInit();
                Util.Trace("player init 2nd attempt complete (error : "+Plr.SaveProcError+", summary ", "lvl "+Plr.Level()+", xp to next "+Plr.XPtoNextLvl()+"/"+Plr.FullXPtoLevel()+", merctokens "+Plr.MercTokens()+", boosttokens "+Plr.BoostTokens()+")");            
            }

            Plr.CardStockInit();
            Plr.BattlePresetInit();

            Plr.GameplaystatsInit();
            Plr.DecksInit();
            Plr.CombatBoostInit();
            Plr.MercenariesInit();
            Plr.FlagshipInit();
            Plr.EventdataInit();
            Plr.TraderdataInit();
            Plr.ExploredataInit();
            
        }
          
        SaveFeedback = Plr.SaveProcError;               // overwrite with the local processing result
     
        Util.Trace("savegame recovery processing complete, error ", SaveFeedback+"");
        
        // A missing file keeps 502 only while SaveFeedback is 0. A nonzero SaveFeedback replaces
        // any earlier value with 501.
        if (SaveFeedback == 0 && ActFnc.OperationFeedback == 0) {
            ActFnc.OperationFeedback = 500;                    // "restored data processed"
        } else if (SaveFeedback != 0) {
            ActFnc.OperationFeedback = 501;                    // "restored data could not be processed! exit, login again and check online"
        }                
 
        Dia.PreRndDia(Dia.AcctProcessFeedback);      
    }
    
    
    
    
    /* ========================================================================
        DIALOG BOX CONTROLS
       ======================================================================== */    
    
    public static void BC_dialogs(boolean key) {
        // Stays 0 for a key press on the download-result dialog. No option matches 0 there, so the
        // keyboard cannot dismiss it.
        int localMO = 0;
        
        // simplify follow-up code by turning keyboard clicks into a fixed assigned MouseOver value, however only if the keyboard press is for the right dialog (error messages can only be dismissed using mouse, to avoid multiple surprise follow-ups)
        if (!key) { localMO = vrs.MouseOver; } else { if (vrs.DialogBox != Dia.AcctDownloadResult) { localMO = 900; } }

        if (vrs.DialogBox == Dia.AcctDownloadResult) {
            // The return stops the checks below from acting, in the same call, on the dialog state
            // that RevertSaveData has just set up.
            if (localMO == 900) { RevertSaveData(); return; }
            if (localMO == 901) { Gdx.app.exit(); }
        }        
          
        if (vrs.DialogBox == Dia.AcctConfirmDownload) {
            // Option 900 cancels by closing the dialog. Because a key press maps to 900, the
            // keyboard can only decline these confirmations and never start a transfer.
            if (localMO == 900) { vrs.DialogBox = 0; }
            // Download is process 7 and upload, below, is process 8.
            if (localMO == 901) { ActFnc.PrepProcess(7); }            
        }        
        
        if (vrs.DialogBox == Dia.AcctConfirmUpload) {
            if (localMO == 900) { vrs.DialogBox = 0; }
            if (localMO == 901) { ActFnc.PrepProcess(8); }            
        }
        
        if (vrs.DialogBox == Dia.AcctValidationError) {
            // A validation error closes on any click or key press, and the form keeps its
            // contents.
            vrs.DialogBox = 0;
        }
        
        if (vrs.DialogBox == Dia.AcctProcessFeedback) {
            // The dialog is closed first, and OperationFeedback then picks the follow-up screen.
            // Most codes return to the intro subscreen.
            vrs.DialogBox = 0;
            
            if (ActFnc.OperationFeedback == 100) {     // "registration successful"
                // InputToText(0, false) reads input field 0, which the login screen then shows
                // pre-filled. SaveSettings makes quick quit persist it.
                Plr.Username = ActFnc.InputToText(0, false); vrs.SaveSettings = true; // store the username to be pre-canned on login screen
                Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
            }
            if (ActFnc.OperationFeedback == 150 || ActFnc.OperationFeedback == 151) {     //" 'username' reset successful" / "'username' changed successful"
                Plr.Username = ActFnc.InputToText(0, false); vrs.SaveSettings = true; // store the username to be pre-canned on login screen
                Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
            }            
            if (ActFnc.OperationFeedback == 200) {     // "successful login"
                Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
            }            
            if (ActFnc.OperationFeedback == 250) {     // "successful logout"
                Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
            }

            if (ActFnc.OperationFeedback == 300 || ActFnc.OperationFeedback == 302) { // "password reset token sent, check email 'username'" / "'username' requires manual processing by support"
                Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
            }
            if (ActFnc.OperationFeedback == 350 || ActFnc.OperationFeedback == 351 || ActFnc.OperationFeedback == 352) {   // "login failure" / "incorrect old password" / "new password invalid" 
                // Login and password failures keep the current subscreen and only redraw it, so
                // the user can correct the fields.
                Act.SubScreenRnd(); Act.SubScreenData();
            }            
            if (ActFnc.OperationFeedback == 400) {     // "downloaded data received"
               // Without this return, the 500/501 check below would see the code ProcSaveData just
               // set and switch screens in the same click.
               ProcSaveData(); return;         // ProcSaveData serves the feedback at the end, to avoid feedback duplication
            } 
            if (ActFnc.OperationFeedback == 401 || ActFnc.OperationFeedback == 402) {     // "upload request submitted" / "offline data upload requires manual processing by support"
                Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
            }            
            if (ActFnc.OperationFeedback == 450 || ActFnc.OperationFeedback == 451) {     // "upload request successful" / "upload failure"
                Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
            }
            if (ActFnc.OperationFeedback == 500 || ActFnc.OperationFeedback == 501) {     // "downloaded data processed" / "downloaded data could not be processed! guest play or exit, login again and check online"
                // Both data-processing results, including the result of a recovery attempt, go
                // back to the intro subscreen.
                Act.SubScreen = 0; Act.SubScreenRnd(); Act.SubScreenData();
            }            
        
        }
        
        if (vrs.DialogBox == Dia.AcctNoSaveData) {
            // The no-save notice closes on any click or key press.
            vrs.DialogBox = 0;
        }
        
    }

}

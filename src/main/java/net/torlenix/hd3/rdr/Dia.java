/*
 * Builds the game's dialog boxes in the shared pixmap vrs.BMD[6]. PreRndDia(ID) picks the frame
 * size and the label, indent and button rectangles for one dialog constant, then paints
 * backgrounds, frames and captions and records each clickable element in DiaMos. It then calls the
 * one content writer for that ID: SimpleText, a card, combat, deck or patch-notes panel, or
 * TargetModePanel. All state is static, so fields such as DiaPlr, DiaAbilID, DiaAbilVal, SubPanel
 * and the page counters must be set before PreRndDia runs. RX, RY, DiaMos and DiaMoCtr stay filled
 * after the call. Text is drawn by rendering it with Txt and copying the result out of vrs.BMD[4].
 */
package net.torlenix.hd3.rdr;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.AbStr1;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.dat.Stry;
import net.torlenix.hd3.fnc.BtlFnc;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.fnc.EvtFnc;
import net.torlenix.hd3.inp.Iact;
import net.torlenix.hd3.inp.Iflg;
import net.torlenix.hd3.io.ActFnc;
import net.torlenix.hd3.io.Vcheck;
import net.torlenix.hd3.vrs;

/**
 * Only one dialog layout exists at a time: each PreRndDia call overwrites the geometry, the click
 * areas and vrs.DialogBox left by the previous dialog.
 */
public class Dia {
  // dialog box (DiaBox) information
  public static int RX = 0, RY = 0, RW = 0, RH = 0;
  /**
   * Width and Height are the frame size chosen per dialog group: 800×260 for the one-label boxes
   * and target mode, and 980×420 for the large panels.
   */
  public static int Width = 0, Height = 0, PreRender = 0;
  /**
   * Click areas, ten ints per entry. Entries 0–3 are the absolute x, y, w, h of the element.
   * Entries 4–5 are a second point above and left of it, and 6–7 the u, v taken from the geometry
   * table. Entry 8 is half width (w + 44) / 2 and entry 9 a height of 51. The 90 ints hold nine
   * entries.
   */
  public static int[] DiaMos = new int[90];
  /**
   * Number of filled DiaMos entries. PreRndDia resets it, adds one per button and then one per
   * indent, and CardInfoPanelContents may append up to two page arrows after those.
   */
  public static int DiaMoCtr = 0;

  // list of dialog boxes
  public static int 
    DeckListConfirmDelete = 1,
    DeckListWarningLastDeck = 2,
    DeckListNoDecksFound = 3,
    DeckListMaxDecksReached = 4,
    
    DeckEditConfirmExit = 10,
    DeckEditValidateError = 11,
    DeckEditCantAddCard = 12,
    DeckEditDeckString = 13,
    DeckEditNameEdit = 14,
    DeckEditPasteResult = 15,
    DeckEditImportResult = 16,
    DeckEditSaveSuccess = 17,
    
    CardDeckOccurances = 20,
    CardInfoPanel = 21,

    BtlPresetFeedback = 30,
    BtlPresetNotAvailable = 31,
    BtlNoDecks = 32,
    BtlFlagshipUnlock = 33,
    BtlBoostsUnlock = 34,
    BtlMercsUnlock = 35,
    BtlInvalidTactical = 36,

    CombatDiscard = 40,
    CombatBaseStats = 41,
    CombatLog = 42,
    CombatExitConfirm = 43,
    CombatScrapyard = 44,
    CombatTurnPanel = 45,
    
    FlagEditConfirmExit = 51,
    FlagEditSaveSuccess = 52,
    FlagPresConfirmSave = 53,
    FlagEditNotUnlocked = 55,
    
    BoostScoreError = 60,
    BoostTokenError = 61,
    BoostSpaceError = 62,
    BoostModifyCost = 63,
    BoostTokenCap = 64,
    
    MenuPatchNotes = 70,
    MenuExit = 71,
    MenuSaveError = 72,
    MenuEventLocked = 73,
    MenuTraderLocked = 74,
    MenuExploreSoon = 75,
    MenuTutorial = 76,
    MenuMessage = 77,
    
    MercTokenError = 80,
    MercSpaceError = 81,
    MercModifyCost = 82,
    MercMaxTokens = 83,
    
    AcctValidationError = 90,
    AcctProcessFeedback = 91,
    AcctProcessProgress = 92,
    AcctConfirmDownload = 93,
    AcctConfirmUpload = 94,
    AcctNoSaveData = 95,
    AcctDownloadResult = 96,
    
    EventProcessProgress = 100,
    EventProcessFeedback = 101,
    
    AchieveRewardError = 110,
    ProfileMoreInfo = 111,
    
    TraderCantAfford = 120,
    TraderTokenCap = 121,
    TraderTokensGained = 122,
    TraderNoRoom = 123,
    
    BtlSplNoDecks = 130,
    BtlSplProConfirm = 131,
    BtlSplProLocked = 132,
    BtlSplFlagshipUnlock = 133,
    
    SttPopupDuration = 140,
    SttAnimSpeed = 141,
    
    GoverFirstCard = 150,
    GoverLevelUnlock = 151,
    ConfirmTutorialExit = 160,
    
    XprAreaLocked = 170,
    XprBossLocked = 171,
    XprNoActDeck = 172,
    XprNoRerollsLeft = 173,
    XprCantChange = 174,
    XprConfirmActivate = 175,
    XprConfirmForfait = 176,
    XprOutOfAttempts = 177,
    XprAlreadyDefeated = 178,
    XprAreaComplete = 179,
    OpeningGateArea = 180,
    OpeningBoostUses = 181,
    
    TargetModeDialog = 900
  ;

  /**
   * Page total for the paged panels. The combat log reads -1 as "take Cups.LogPage", and
   * CardInfoPanelContents recomputes it from the pages it builds.
   */
  public static int PageCount = 0;
  /**
   * Zero-based page on display. For the combat log, -1 or any value at or past PageCount moves it
   * to PageCount. The card info panel clamps it to PageCount - 1.
   */
  public static int PageCurrent = 0;
  /**
   * Per-page text of the card info panel, rebuilt by its pagination loops. The ten slots bound how
   * many pages one tab can produce.
   */
  public static String[] PageTexts = {"", "", "", "", "", "", "", "", "", ""};
  /**
   * Tab of the card info panel: 0 passives, 1 abilities, 2 backstory, 3 wiki notice. This is the
   * same order as its four indent buttons, PASSIVES, ABILITIES, BACKSTORY and WIKI.
   */
  public static int SubPanel = 0;
  /**
   * Index into vrs.Plrs that the scrapyard and base stats panels read.
   */
  public static int DiaPlr = 0;
  /**
   * Ability driving the target-mode dialog. 2015 and 2040 lay out four choice indents, and 2016
   * lays out one KEEP indent per card taken from the end of the active player's deck.
   */
  public static int DiaAbilID = 0;
  /**
   * Companion value for DiaAbilID. For 2015 and 2040 its hundreds, tens and units digits each pick
   * an image. For 2016 it is the number of cards to offer.
   */
  public static int DiaAbilVal = 0;
  /**
   * Next render-element index. PreRndDia starts it at 400, adds the value UI.DefaultUIelem
   * returns, and advances it once more after SimpleAdd.
   */
  public static int RelemID = 0;
  /**
   * The patch-notes dialog has two pages: page 0 is the change list and page 1 the version check
   * status.
   */
  public static final int Ptc_PageCount = 2;
  /**
   * Page of Ptc_Texts that PatchNotesPanel draws and that PreRndDia uses to choose the PREV and
   * NEXT buttons.
   */
  public static int Ptc_CurrPage = 0;
  public static String[] Ptc_Texts = new String[2];


  /**
   * Rebuilds both pages on every call, so page 1 reflects Vcheck.VCStatus at the moment of
   * drawing. Only the page at Ptc_CurrPage is rendered: 900×440 with the <fs18> tag, then copied
   * into the frame at (40, 3) starting from source row 6.
   */
  private static void PatchNotesPanel() {
    int i = 0;

    // A fresh array with both slots set to "" so the += appends below start from empty strings.
    Ptc_Texts = new String[2];
    for (i = 0; i < 2; i++)
      Ptc_Texts[i] = "";

    i = 0;
    Ptc_Texts[i] = "Patchnotes for version : 3.13.010 'More cards' (17 January 2017)\n\n";
    Ptc_Texts[i] += "  * Fixed a bug in the custom card generator that could result in the play ability that grants shields to allies to be created with incorrect values.\n";
    Ptc_Texts[i] += "  * Fixed an error in the calculation of XP gains for victories in gate areas, causing it to drop to low amounts for very high area levels.\n";
    Ptc_Texts[i] += "  * Fixed a minor error in the calculation of XP gains for defeats in various game modes.\n";
    Ptc_Texts[i] += "  * Fixed a crash that occurred when trying to bring up the card popup for gate opponents on an opponent's info screen.\n";
    Ptc_Texts[i] += "  * Fixed a bug that could result in Elemental Destroyer its play ability destroying more than one ship in rare cases.\n";
    Ptc_Texts[i] += "  * Star Drone's play ability now grants it 20% AMC per ship instead of 10%.\n";
    Ptc_Texts[i] += "  * Technomind's card cost has been removed.\n";
    Ptc_Texts[i] += "  * Excession's attack has been lowered from 5 to 4.\n";
    Ptc_Texts[i] += "  * Hydranought's defense has been increased from 36 to 40.\n";
    Ptc_Texts[i] += "  * Greater Grav Demon's defense has been increased from 32 to 36.\n";
    Ptc_Texts[i] += "  * Antimatter Weaponry now grants 2 attack (up from 1) and costs 4 (up from 2).";
    i++;
    // Page 1 heading, followed by the status text for VCStatus 0 to 4. Statuses 2 and 3 also
    // append the latest and minimum version numbers from Vcheck. Any other status leaves only the
    // heading and the closing line.
    Ptc_Texts[i] = "Version check status : ";
    if (Vcheck.VCStatus == 0) {
      Ptc_Texts[i] += "checking in progress.\n\nThe game will occasionally check if you are running the latest version.";
    }
    if (Vcheck.VCStatus == 1) {
      Ptc_Texts[i] += "your client is up to date.\n\nYou are playing the most recent version of HD3.";
    }
    if (Vcheck.VCStatus == 2) {
      Ptc_Texts[i] += "a new version is available.\n\nA new version of HD3 is available, updating is recommended but optional.";
    }
    if (Vcheck.VCStatus == 3) {
      Ptc_Texts[i] += "a new version is required for some online content.\n\nA new version of HD3 is available, your version may no longer be able to access all online content.";
    }
    if (Vcheck.VCStatus == 2 || Vcheck.VCStatus == 3) {
      Ptc_Texts[i] += "\nLatest version : V " + Vcheck.LatestV + " - minimum version for online content : V " + Vcheck.MinimumV + ".";
    }
    if (Vcheck.VCStatus == 4) {
      Ptc_Texts[i] += "could not connect to server.\n\nYou might not have an active internet connection, or the server is down.";
    }
    Ptc_Texts[i] += "\n\nFor download locations and patchnotes, visit the HD3 site.";

    // The patch notes use the dialog text format with 24-pixel line breaks and alignment 0, the
    // same alignment the paged card text uses.
    Txt.SetTextFormat(Txt.Dialog_TF);
    Txt.TF_linebreakPix = 24; // linebreak size in pixels
    Txt.TF_align = 0;

    Txt.RenderText("<fs18>" + Ptc_Texts[Ptc_CurrPage], -1, 0, 0, 900, 440, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    // The copy is 900×430 from source row 6, so the top six rendered rows are dropped and the text
    // lands 40 pixels from the left edge of the 980-wide frame.
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 40, 3, 0, 6, 900, 430);
  }


  /**
   * Redraws the deck-name strip in vrs.BMD[104]. Blending is switched off so the CLEAR fill
   * replaces the old 670×64 pixels instead of being blended over them and leaving them unchanged.
   * The name is then rendered in the button caption format, copied in at (12, 15) with blending
   * back on, and the pixmap is passed to Txtr.draw.
   */
  public static void PreDeckName() {
    Pixmap.setBlending(Pixmap.Blending.None);
    vrs.BMD[ 104 ].Pmap.setColor(Color.CLEAR);
    vrs.BMD[ 104 ].Pmap.fillRectangle(0, 0, 670, 64);

    Txt.SetTextFormat(Txt.UIbtnCap_TF);
    Txt.TF_align = 0;
    Txt.RenderText(vrs.EditDeckName, -1, 0, 0, 644, 37, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 104 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 12, 15, 0, 0, 644, 37);

    vrs.BMD[ 104 ].Txtr.draw(vrs.BMD[ 104 ].Pmap, 0, 0);
  }


  /**
   * Lays out and paints the dialog for the given constant in a fixed order. It resets the click
   * areas, chooses the geometry tables, draws the background frame, then the dark backings, then
   * the frames and captions. It then records the click areas, writes the content and finally
   * passes vrs.BMD[6] to its Txtr.draw. The backings must come before the frames so the frames are
   * blended over them.
   */
  public static void PreRndDia(int ID) {
    int i = 0, j = 0;
    int x = 0, y = 0, w = 0, h = 0;
    int labelctr = 0;
    // Flat geometry tables, with coordinates relative to the dialog origin RX, RY. labels hold x,
    // y, w, h per element. indents hold x, y, w, h, u, v. buttons hold x, y, w, u, v. The counters
    // say how many elements of each table are in use.
    int[] labels = new int[ 0 ];
    int indentctr = 0;
    int[] indents = new int[ 0 ];
    String[] indTexts = new String[ 0 ];
    boolean[] indBtn = new boolean[ 0 ];
    int buttonctr = 0;
    int[] buttons = new int[ 0 ];
    String[] btnTexts = new String[ 0 ];

    // Clears old click-area values and restarts the counter, so the new entries are written from
    // slot 0.
    for (i = 0; i < 50; i++)
      DiaMos[ i ] = 0;
    DiaMoCtr = 0; // counts total amount of dialog mouse elements

    // define info page variables for dialog box
    vrs.DialogBox = ID;
    // Small boxes: an 800×260 frame at (400, 370) with a single 740×248 text label at (30, 6). The
    // nested checks below choose between one CLOSE button and a pair of buttons.
    if (ID == DeckListConfirmDelete || ID == DeckListWarningLastDeck || ID == DeckListNoDecksFound || ID == DeckListMaxDecksReached || ID == DeckEditConfirmExit || ID == DeckEditValidateError || ID == DeckEditCantAddCard || ID == DeckEditPasteResult || ID == DeckEditImportResult || ID == DeckEditSaveSuccess || ID == BtlPresetFeedback || ID == BtlPresetNotAvailable || ID == BtlNoDecks || ID == BtlFlagshipUnlock || ID == BtlBoostsUnlock || ID == BtlMercsUnlock || ID == BtlInvalidTactical || ID == CombatDiscard || ID == CombatExitConfirm || ID == FlagEditConfirmExit || ID == FlagEditSaveSuccess || ID == FlagPresConfirmSave || ID == FlagEditNotUnlocked || ID == BoostScoreError || ID == BoostTokenError || ID == BoostSpaceError || ID == BoostModifyCost || ID == BoostTokenCap || ID == MenuExit || ID == MenuSaveError || ID == MenuEventLocked || ID == MenuTraderLocked || ID == MenuExploreSoon || ID == MenuTutorial || ID == MenuMessage || ID == MercTokenError || ID == MercSpaceError || ID == MercModifyCost || ID == MercMaxTokens || ID == AcctValidationError || ID == AcctProcessFeedback || ID == AcctProcessProgress || ID == AcctConfirmDownload || ID == AcctConfirmUpload || ID == AcctNoSaveData || ID == AcctDownloadResult || ID == EventProcessProgress || ID == EventProcessFeedback || ID == AchieveRewardError || ID == ProfileMoreInfo || ID == TraderCantAfford || ID == TraderTokenCap || ID == TraderTokensGained || ID == TraderNoRoom || ID == BtlSplNoDecks || ID == BtlSplProConfirm || ID == BtlSplProLocked || ID == BtlSplFlagshipUnlock || ID == SttPopupDuration || ID == SttAnimSpeed || ID == GoverFirstCard || ID == GoverLevelUnlock || ID == ConfirmTutorialExit || ID == XprAreaLocked || ID == XprBossLocked || ID == XprNoActDeck || ID == XprNoRerollsLeft || ID == XprCantChange || ID == XprConfirmActivate || ID == XprConfirmForfait || ID == XprOutOfAttempts || ID == XprAlreadyDefeated || ID == XprAreaComplete || ID == OpeningGateArea || ID == OpeningBoostUses) {
      // these dialog boxes have one info display element
      RX = 400;
      RY = 370;
      Width = 800;
      Height = 260;
      labelctr = 1;
      labels = new int[]{30, 6, 740, 248};

      if (ID == DeckListWarningLastDeck || ID == DeckListNoDecksFound || ID == DeckListMaxDecksReached || ID == DeckEditValidateError || ID == DeckEditCantAddCard || ID == DeckEditPasteResult || ID == DeckEditImportResult || ID == DeckEditSaveSuccess || ID == BtlPresetFeedback || ID == BtlPresetNotAvailable || ID == BtlNoDecks || ID == BtlFlagshipUnlock || ID == BtlBoostsUnlock || ID == BtlMercsUnlock || ID == BtlInvalidTactical || ID == FlagEditSaveSuccess || ID == FlagEditNotUnlocked || ID == BoostScoreError || ID == BoostTokenError || ID == BoostSpaceError || ID == BoostModifyCost || ID == BoostTokenCap || ID == MenuEventLocked || ID == MenuTraderLocked || ID == MenuExploreSoon || ID == MenuMessage || ID == MercTokenError || ID == MercSpaceError || ID == MercModifyCost || ID == MercMaxTokens || ID == AcctValidationError || ID == AcctProcessFeedback || ID == AcctNoSaveData || ID == EventProcessFeedback || ID == AchieveRewardError || ID == ProfileMoreInfo || ID == TraderCantAfford || ID == TraderTokenCap || ID == TraderTokensGained || ID == TraderNoRoom || ID == BtlSplNoDecks || ID == BtlSplProLocked || ID == BtlSplFlagshipUnlock || ID == SttPopupDuration || ID == SttAnimSpeed || ID == GoverLevelUnlock || ID == XprAreaLocked || ID == XprBossLocked || ID == XprNoActDeck || ID == XprNoRerollsLeft || ID == XprCantChange || ID == XprOutOfAttempts || ID == XprAlreadyDefeated || ID == XprAreaComplete || ID == OpeningGateArea) { // simple 'close' button
        buttonctr = 1;
        // One 228-wide button at x 286 gives a frame from 286 + 30 = 316 to 286 + 198 = 484. That
        // frame is centred on x 400 of the 800-wide box. The last two numbers, 286 and 350, become
        // the u, v stored in DiaMos.
        buttons = new int[]{286, 270, 228, 286, 350};
        btnTexts = new String[]{"CLOSE"};
      }
      if (ID == DeckListConfirmDelete || ID == DeckEditConfirmExit || ID == CombatDiscard || ID == CombatExitConfirm || ID == FlagEditConfirmExit || ID == FlagPresConfirmSave || ID == MenuExit || ID == MenuSaveError || ID == MenuTutorial || ID == AcctConfirmDownload || ID == AcctConfirmUpload || ID == AcctDownloadResult || ID == BtlSplProConfirm || ID == GoverFirstCard || ID == ConfirmTutorialExit || ID == XprConfirmActivate || ID == XprConfirmForfait || ID == OpeningBoostUses) {
        buttonctr = 2;
        // Buttons at x 150 and 420 give frames at 180–350 and 450–620, symmetric about x 400.
        // btnTexts[0] captions the left button and btnTexts[1] the right one.
        buttons = new int[]{150, 270, 230, 150, 350, 420, 270, 230, 420, 350}; // left button, right button
        if (ID == DeckListConfirmDelete || ID == FlagEditNotUnlocked)
          btnTexts = new String[]{"CANCEL", "DELETE"};
        if (ID == DeckEditConfirmExit || ID == CombatExitConfirm || ID == FlagEditConfirmExit || ID == MenuExit || ID == ConfirmTutorialExit)
          btnTexts = new String[]{"CANCEL", "EXIT"};
        if (ID == CombatDiscard)
          btnTexts = new String[]{"DISCARD", "KEEP"};
        if (ID == FlagPresConfirmSave)
          btnTexts = new String[]{"CANCEL", "SAVE"};
        if (ID == MenuSaveError)
          btnTexts = new String[]{"EXIT", "PLAY"};
        if (ID == AcctConfirmDownload || ID == AcctConfirmUpload || ID == BtlSplProConfirm)
          btnTexts = new String[]{"CANCEL", "CONFIRM"};
        if (ID == AcctDownloadResult)
          btnTexts = new String[]{"RELOAD", "EXIT"};
        if (ID == GoverFirstCard)
          btnTexts = new String[]{"NOT NOW", "DECK LIST"};
        if (ID == MenuTutorial)
          btnTexts = new String[]{"YES", "NO"};
        if (ID == XprConfirmActivate)
          btnTexts = new String[]{"CANCEL", "VISIT"};
        if (ID == XprConfirmForfait)
          btnTexts = new String[]{"CANCEL", "FORFEIT"};
        if (ID == OpeningBoostUses)
          btnTexts = new String[]{"CANCEL", "PLAY"};
      }
    }
    // Large boxes: a 980×420 frame at (310, 290). Their button row sits at y 430, below the frame,
    // and RH later adds 80 pixels so that row, 430 to 488, falls inside the registered area.
    if (ID == DeckEditDeckString || ID == DeckEditNameEdit || ID == CardDeckOccurances || ID == CardInfoPanel || ID == CombatBaseStats || ID == CombatLog || ID == CombatScrapyard || ID == CombatTurnPanel || ID == MenuPatchNotes) {
      // large dialog boxes
      RX = 310;
      RY = 290;
      Width = 980;
      Height = 420;

      if (ID == DeckEditDeckString) {
        labelctr = 2;
        labels = new int[]{30, 76, 920, 190, 30, 6, 660, 58};

        indentctr = 3;
        // Three indents: EDIT NAME beside the 660-wide top label, and two 700-wide clipboard
        // buttons at y 276 and 356 below the 190-high deckstring label, which ends at y 266.
        indents = new int[]{720, 6, 230, 58, 10, 590, 140, 276, 700, 58, 260, 510, 140, 356, 700, 58, 260, 510}; // indent buttons : x,y,w,h,u,v
        indTexts = new String[]{"EDIT NAME", "IMPORT DECKSTRING FROM CLIPBOARD", "COPY DECKSTRING TO CLIPBOARD"};
        indBtn = new boolean[]{true, true, true};
      }

      if (ID == DeckEditNameEdit) {
        labelctr = 2;
        // The lower 920×338 label at (30, 76) is the area DeckNameEditPanelText fills with its
        // keyboard, and the DECKSTRING indent sits to the right of the top label.
        labels = new int[]{30, 6, 660, 58, 30, 76, 920, 338};

        indentctr = 1;
        indents = new int[]{720, 6, 230, 58, 10, 590};
        indTexts = new String[]{"DECKSTRING"};
        indBtn = new boolean[]{true};
      }

      if (ID == CardDeckOccurances || ID == CombatBaseStats) {
        labelctr = 1;
        labels = new int[]{30, 6, 920, 408}; // info label element 1 : x,y,w,h
      }
      if (ID == CardInfoPanel) {
        labelctr = 2;
        labels = new int[]{30, 6, 920, 60, 30, 146, 920, 268};
        indentctr = 4;
        // Four tab indents in a row at y 76, between the 60-high header label and the 268-high
        // text label starting at y 146. The WIKI tab is narrower (170) and uses source u 360
        // instead of 100.
        indents = new int[]{30, 76, 240, 58, 100, 590, 280, 76, 240, 58, 100, 590, 530, 76, 240, 58, 100, 590, 780, 76, 170, 58, 360, 590};
        indTexts = new String[]{"PASSIVES", "ABILITIES", "BACKSTORY", "WIKI"};
        indBtn = new boolean[]{true, true, true, true};
      }
      if (ID == CombatLog) {
        labelctr = 1;
        labels = new int[]{30, 6, 920, 408};
        // -1 means the page total is taken from Cups.LogPage. A current page of -1, or one beyond
        // the total, jumps to page PageCount, so pages run from 0 to PageCount inclusive here.
        if (PageCount == -1) PageCount = Cups.LogPage;
        if (PageCurrent == -1 || PageCurrent >= PageCount) PageCurrent = PageCount;
        // CLOSE is entry 0. PREV shows when PageCurrent > 0 and NEXT when PageCurrent < PageCount.
        // When only NEXT is needed, a zero-size entry keeps NEXT at index 2. E.g. PageCount 3:
        // page 0 gives CLOSE, the empty entry and NEXT; page 3 gives CLOSE and PREV.
        if (PageCurrent > 0) {
          if (PageCurrent < PageCount) {
            buttonctr = 3;
            buttons = new int[]{375, 430, 228, 10, 510, 75, 430, 228, 10, 510, 675, 430, 228, 10, 510};
          } else {
            buttonctr = 2;
            buttons = new int[]{375, 430, 228, 10, 510, 75, 430, 228, 10, 510};
          }
        } else {
          if (PageCurrent < PageCount) {
            buttonctr = 3;
            buttons = new int[]{375, 430, 228, 10, 510, 0, 0, 0, 300, 510, 675, 430, 228, 10, 510};
          } else {
            buttonctr = 1;
            buttons = new int[]{375, 430, 228, 10, 510};
          }
        }
        btnTexts = new String[]{"CLOSE", "PREV", "NEXT"};
      }
      if (ID == CombatScrapyard || ID == CombatTurnPanel) {
        labelctr = 1;
        labels = new int[]{30, 6, 920, 408}; // info label element 1 : x,y,w,h
      }
      // Gives these panels a single CLOSE at x 375. Its frame from 405 to 573 is centred near x
      // 490 of the 980-wide box.
      if (ID == DeckEditDeckString || ID == DeckEditNameEdit || ID == CardDeckOccurances || ID == CardInfoPanel || ID == CombatBaseStats || ID == CombatScrapyard || ID == CombatTurnPanel) {
        buttonctr = 1;
        buttons = new int[]{375, 430, 228, 10, 510};
        btnTexts = new String[]{"CLOSE"};
      }
      // Follows the combat log rules with the last page fixed at index 1. Page 0 gets CLOSE, the
      // zero-size entry and NEXT; page 1 gets CLOSE and PREV.
      if (ID == MenuPatchNotes) {
        labelctr = 1;
        labels = new int[]{30, 6, 920, 408};
        if (Ptc_CurrPage > 0) {
          if (Ptc_CurrPage < 1) {
            buttonctr = 3;
            buttons = new int[]{375, 430, 228, 10, 510, 75, 430, 228, 10, 510, 675, 430, 228, 10, 510};
          } else {
            buttonctr = 2;
            buttons = new int[]{375, 430, 228, 10, 510, 75, 430, 228, 10, 510};
          }
        } else {
          if (Ptc_CurrPage < 1) {
            buttonctr = 3;
            buttons = new int[]{375, 430, 228, 10, 510, 0, 0, 0, 300, 510, 675, 430, 228, 10, 510};
          } else {
            buttonctr = 1;
            buttons = new int[]{375, 430, 228, 10, 510};
          }
        }
        btnTexts = new String[]{"CLOSE", "PREV", "NEXT"};
      }

      // The deck-name strip in vrs.BMD[104] is rebuilt whenever either deck-name panel opens.
      if (ID == DeckEditNameEdit || ID == DeckEditDeckString)
        PreDeckName();
    }

    // Target mode reuses the small frame and the centred button position. Its caption, label and
    // indents depend on DiaAbilID.
    if (ID == TargetModeDialog) {
      RX = 400;
      RY = 370;
      Width = 800;
      Height = 260;
      buttonctr = 1;
      buttons = new int[]{286, 270, 228, 286, 350}; // default button position

      if (DiaAbilID == 2015 || DiaAbilID == 2040) {
        btnTexts = new String[]{"CANCEL"};
        labelctr = 1;
        labels = new int[]{30, 6, 740, 184}; // info label element 1 : x,y,w,h
        indentctr = 4;
        // Four 134-wide indents spaced 202 apart, at x 30, 232, 434 and 636. Each one frames one
        // of the 72-pixel images TargetModePanel draws at x 61 + 202·i.
        indents = new int[]{30, 196, 134, 58, 100, 590, 232, 196, 134, 58, 100, 590, 434, 196, 134, 58, 100, 590, 636, 196, 134, 58, 100, 590};
        // info indent 1 : x,y,w,h,u,v
        indTexts = new String[]{"", "", "", ""};
        indBtn = new boolean[]{true, true, true, true};
      }
      if (DiaAbilID == 2016) {
        btnTexts = new String[]{"KEEP ALL"};
        labelctr = 1;
        labels = new int[]{30, 6, 740, 184}; // info label element 1 : x,y,w,h
        // One KEEP indent per offered card, capped at the active player's DeckCtr() so no indent
        // is made for a card position that does not exist.
        indentctr = DiaAbilVal;
        if (indentctr > vrs.Plrs[ vrs.ActPlr ].DeckCtr()) indentctr = vrs.Plrs[ vrs.ActPlr ].DeckCtr();
        indents = new int[indentctr * 6];
        indTexts = new String[indentctr];
        indBtn = new boolean[indentctr];
        // Centres the row on x 400. Card slots are 120 wide at a 160 pitch, so the row is 120·n +
        // 40·(n − 1) wide and Xoff is 400 minus half of that. E.g. n = 3 gives 400 − 180 − 40 =
        // 180: cards at 180, 340 and 500, and 140-wide indents starting 10 px earlier at 170, 330
        // and 490.
        int Xoff = 400 - (60 * indentctr);
        if (indentctr > 1) Xoff -= ((indentctr - 1) * 20);
        for (i = 0; i < indentctr; i++) {
          indents[ (i * 6) + 0 ] = Xoff - 10 + (160 * i);
          indents[ (i * 6) + 1 ] = 196;
          indents[ (i * 6) + 2 ] = 140;
          indents[ (i * 6) + 3 ] = 58;
          indents[ (i * 6) + 4 ] = 100;
          indents[ (i * 6) + 5 ] = 590; // info indent x,y,w,h,u,v
          indTexts[ i ] = "KEEP";
          indBtn[ i ] = true;
        }
      }
    }

    // draw dialog frame
    vrs.BMD[ 6 ].ClearPixmap(0, 0, 1024, 1024);
    // The background element advances RelemID by whatever UI.DefaultUIelem returns. The side
    // strips below are drawn only when it advanced by exactly 3.
    RelemID = 400;
    RelemID += UI.DefaultUIelem(1, RX, RY, Width, Height, RelemID, 0); // background
    if (RelemID == 403) {
      // j splits the height around a 50-row middle piece. The top strip comes from source v 6, the
      // middle from v 191, and the bottom from v 426 − j, so the bottom strip ends at source row
      // 426. E.g. Height 260 gives j = 105 and a bottom strip from v 321 placed at y 155. Left
      // strips use u 966 at x 0; right strips use u 992 at Width − 22.
      j = (int) Math.floor((Height - 50) * 0.5);
      vrs.BMD[ 6 ].DrawPix(0, 0, 3, 966, 6, 22, j, true);
      vrs.BMD[ 6 ].DrawPix(Width - 22, 0, 3, 992, 6, 22, j, true);
      vrs.BMD[ 6 ].DrawPix(0, j, 3, 966, 191, 22, 50, true);
      vrs.BMD[ 6 ].DrawPix(Width - 22, j, 3, 992, 191, 22, 50, true);
      vrs.BMD[ 6 ].DrawPix(0, j + 50, 3, 966, 426 - j, 22, j, true);
      vrs.BMD[ 6 ].DrawPix(Width - 22, j + 50, 3, 992, 426 - j, 22, j, true);
    }

    // RH adds 80 rows so the registered area also covers the button rows. The small boxes' buttons
    // at y 270 end at 328, within 340; the large boxes' buttons at 430 end at 488, within 500.
    if (ID > 0) {
      RW = Width;
      RH = Height + 80;
    }
    UI.RElem[ RelemID ].SimpleAdd(RX, RY, RW, RH, 1, 0, 6, 0, 0, RW, RH);
    RelemID++;
    Pixmap.setBlending(Pixmap.Blending.SourceOver);

    // dark backgrounds behind labels, indents and buttons
    for (int pass = 0; pass < 3; pass++) {
      // Pass 0 covers labels, pass 1 indents and pass 2 buttons. Each element gets a translucent
      // black rounded rectangle with alpha 0.6 × UI.Sett_DrkOpac. Buttons use their frame
      // rectangle (x + 30, width w − 60, height 58), so {286, 270, 228} gives a backing at 316,
      // 168 wide.
      int passctr = 0;
      if (pass == 0) passctr = labelctr;
      if (pass == 1) passctr = indentctr;
      if (pass == 2) passctr = buttonctr;
      if (passctr > 0) {
        for (int ctr = 0; ctr < passctr; ctr++) {
          if (pass == 0) {
            x = labels[ ctr * 4 ];
            y = labels[ (ctr * 4) + 1 ];
            w = labels[ (ctr * 4) + 2 ];
            h = labels[ (ctr * 4) + 3 ];
          }
          if (pass == 1) {
            x = indents[ (ctr * 6) ];
            y = indents[ (ctr * 6) + 1 ];
            w = indents[ (ctr * 6) + 2 ];
            h = indents[ (ctr * 6) + 3 ];
          }
          if (pass == 2) {
            x = buttons[ (ctr * 5) ] + 30;
            y = buttons[ (ctr * 5) + 1 ];
            w = buttons[ (ctr * 5) + 2 ] - 60;
            h = 58;
          }

          vrs.BMD[ 6 ].Pmap.setColor(new Color(0.f, 0.f, 0.f, 0.6f * UI.Sett_DrkOpac));

          // The three bands leave an 8×8 square empty at each corner. The loop below fills those
          // squares with 7-row staircases so the edges look rounded.
          vrs.BMD[ 6 ].Pmap.fillRectangle(x + 8, y, w - 16, 8); // top
          vrs.BMD[ 6 ].Pmap.fillRectangle(x, y + 8, w, h - 16); // center
          vrs.BMD[ 6 ].Pmap.fillRectangle(x + 8, y + h - 8, w - 16, 8); // bottom

          // rounded corners
          for (i = 0; i < 7; i++) {
            // Row i of the top-left corner starts at x + 7 − i and is i + 1 wide. Row 0 is one
            // pixel next to the band, and row 6 reaches x + 1.
            vrs.BMD[ 6 ].Pmap.fillRectangle(x + 7 - i, y + 1 + i, i + 1, 1);
            vrs.BMD[ 6 ].Pmap.fillRectangle(x + w - 8, y + 1 + i, i + 1, 1);
            vrs.BMD[ 6 ].Pmap.fillRectangle(x + 1 + i, y + h - 8 + i, 7 - i, 1);
            vrs.BMD[ 6 ].Pmap.fillRectangle(x + w - 8, y + h - 8 + i, 7 - i, 1);
          }
        }
      }
    }

    // The caption format and a 7-pixel space width apply to every button and indent caption
    // rendered in the next loop.
    Txt.SetTextFormat(Txt.UIbtnCap_TF);
    Txt.TF_spaceSize = 7;

    // frames and captions of labels, indents and buttons
    for (int pass = 0; pass < 3; pass++) {
      int passctr = 0;
      if (pass == 0) passctr = labelctr;
      if (pass == 1) passctr = indentctr;
      if (pass == 2) passctr = buttonctr;
      // Per-pass flags so the frame source is copied into vrs.BMD[10] and tinted only once per
      // pass, just before the first element that needs it. They reset when the next pass starts.
      boolean
        LabelPrep = false,
        ButtonPrep = false
      ;

      if (passctr > 0) {
        for (int ctr = 0; ctr < passctr; ctr++) {
          if (pass == 0) {
            x = labels[ ctr * 4 ];
            y = labels[ (ctr * 4) + 1 ];
            w = labels[ (ctr * 4) + 2 ];
            h = labels[ (ctr * 4) + 3 ];
          }
          if (pass == 1) {
            x = indents[ (ctr * 6) ];
            y = indents[ (ctr * 6) + 1 ];
            w = indents[ (ctr * 6) + 2 ];
            h = indents[ (ctr * 6) + 3 ];
          }
          if (pass == 2) {
            x = buttons[ (ctr * 5) ] + 30;
            y = buttons[ (ctr * 5) + 1 ];
            w = buttons[ (ctr * 5) + 2 ] - 60;
            h = 58;
          }

          if (pass == 0) {
            if (LabelPrep == false) {
              LabelPrep = true;
              // Copies the 40×206 label frame source from slot 3 into vrs.BMD[10], then tints it
              // by the percentage round(100 × UI.Sett_BtnOpac) through Util.PixOpsCol.
              vrs.BMD[ 10 ].DrawPix(0, 0, 3, 482, 6, 40, 206, false);
              j = Math.round(100.f * UI.Sett_BtnOpac);
              Util.PixOpsCol(0, j, 100, 40, 206, Color.WHITE);
            }
            // Labels over 360 high use 180-row corner pieces and fill the gap between them with
            // 150-row side strips plus one shorter remainder. E.g. h 408: the corners cover rows
            // 0–180 and 228–408, and the 48-row gap gets a single 48-row strip.
            if (h > 360) {
              vrs.BMD[ 6 ].DrawPix(x, y, 10, 0, 0, 18, 180, true); // topleft
              vrs.BMD[ 6 ].DrawPix(x, y + h - 180, 10, 0, 26, 18, 180, true); // bottomleft
              vrs.BMD[ 6 ].DrawPix(x + w - 18, y, 10, 22, 0, 18, 180, true); // topright
              vrs.BMD[ 6 ].DrawPix(x + w - 18, y + h - 180, 10, 22, 26, 18, 180, true); // bottomright
              i = h - 360;
              j = y + 180;

              while (i >= 150) {
                vrs.BMD[ 6 ].DrawPix(x, j, 10, 0, 26, 18, 150, true); // outerleft
                vrs.BMD[ 6 ].DrawPix(x + w - 18, j, 10, 22, 26, 18, 150, true); // outerright
                i -= 150;
                j += 150;
              }
              if (i > 0) {
                vrs.BMD[ 6 ].DrawPix(x, j, 10, 0, 26, 18, i, true); // outerleft
                vrs.BMD[ 6 ].DrawPix(x + w - 18, j, 10, 22, 26, 18, i, true); // outerright
              }
            } else {
              // Shorter labels split at half height. The top half is taken from the top of the
              // 206-row source and the bottom half from its lower end (v = 206 − h + i), so both
              // ends keep their corners. E.g. h 248: i = 124, and the bottom half comes from v 82.
              i = (int) Math.floor(h * 0.5);
              vrs.BMD[ 6 ].DrawPix(x, y, 10, 0, 0, 18, i, true); // topleft
              vrs.BMD[ 6 ].DrawPix(x, y + i, 10, 0, 206 - h + i, 18, h - i, true); // bottomleft
              vrs.BMD[ 6 ].DrawPix(x + w - 18, y, 10, 22, 0, 18, i, true); // topright
              vrs.BMD[ 6 ].DrawPix(x + w - 18, y + i, 10, 22, 206 - h + i, 18, h - i, true); // bottomright
            }
          } else {
            // Indents and buttons share the button frame. A width of zero or less, such as the
            // 0-wide entry giving 0 − 60, skips both frame and caption, though the entry still
            // gets a DiaMos slot later.
            if (w > 0) {
              if (ButtonPrep == false) {
                ButtonPrep = true;
                // Copies the 264×58 button frame source from slot 3 and tints it the same way as
                // the label source.
                vrs.BMD[ 10 ].DrawPix(0, 0, 3, 190, 146, 264, 58, false);
                j = Math.round(100.f * UI.Sett_BtnOpac);
                Util.PixOpsCol(0, j, 100, 264, 58, Color.WHITE);
              }
              // Elements over 480 wide use 240-pixel end caps, 210-pixel centre tiles and one
              // remainder tile. E.g. w 700: caps at 0–240 and 460–700, one tile and a 10-pixel
              // remainder. Narrower ones take the left half from u 0 and the right half from u 264
              // − w + i, ending at the source's right edge; w 168 gives halves of 84, the right
              // one from u 180.
              if (w > 480) {
                vrs.BMD[ 6 ].DrawPix(x, y, 10, 0, 0, 240, 58, true); // left
                vrs.BMD[ 6 ].DrawPix(x + w - 240, y, 10, 24, 0, 240, 58, true); // right

                i = w - 480;
                j = x + 240;
                while (i >= 210) {
                  vrs.BMD[ 6 ].DrawPix(j, y, 10, 27, 0, 210, 58, true); // center
                  i -= 210;
                  j += 210;
                }
                if (i > 0) vrs.BMD[ 6 ].DrawPix(j, y, 10, 27, 0, i, 58, true); // center
              } else {
                i = (int) Math.floor(w * 0.5);
                vrs.BMD[ 6 ].DrawPix(x, y, 10, 0, 0, i, 58, true); // left
                vrs.BMD[ 6 ].DrawPix(x + i, y, 10, 264 - w + i, 0, w - i, 58, true); // right
              }
              // The caption is rendered w × 37 and copied from vrs.BMD[4] at y + 13, inside the
              // 58-row frame: 13 rows above the text and 8 below.
              if (pass == 2) Txt.RenderText(btnTexts[ ctr ], -1, 0, 0, w, 37, true, false);
              if (pass == 1) Txt.RenderText(indTexts[ ctr ], -1, 0, 0, w, 37, true, false);
              vrs.BMD[ 6 ].DrawPix(x, y + 13, 4, 0, 0, w, 37, true);
            }
          }
        }
      }
    }

    // Button click areas. The rectangle matches the drawn frame in absolute coordinates, and the
    // second point is 24 px left and 22 px up. E.g. {286, 270, 228} in a box at (400, 370) gives a
    // rectangle at 716, 640, 168×58, a second point at 692, 618, and a half width of (168 + 44) /
    // 2 = 106.
    for (int btn = 0; btn < buttonctr; btn++) {
      DiaMos[ (DiaMoCtr * 10) ] = buttons[ (btn * 5) ] + RX + 30;
      DiaMos[ (DiaMoCtr * 10) + 1 ] = buttons[ (btn * 5) + 1 ] + RY;
      DiaMos[ (DiaMoCtr * 10) + 2 ] = buttons[ (btn * 5) + 2 ] - 60;
      DiaMos[ (DiaMoCtr * 10) + 3 ] = 58;
      DiaMos[ (DiaMoCtr * 10) + 4 ] = buttons[ (btn * 5) ] + RX + 6;
      DiaMos[ (DiaMoCtr * 10) + 5 ] = buttons[ (btn * 5) + 1 ] + RY - 22;
      DiaMos[ (DiaMoCtr * 10) + 6 ] = buttons[ (btn * 5) + 3 ];
      DiaMos[ (DiaMoCtr * 10) + 7 ] = buttons[ (btn * 5) + 4 ];
      DiaMos[ (DiaMoCtr * 10) + 8 ] = (int) Math.floor((DiaMos[ (DiaMoCtr * 10) + 2 ] + 44) * 0.5);
      DiaMos[ (DiaMoCtr * 10) + 9 ] = 51;
      UI.ElementPres(102, DiaMos[ (DiaMoCtr * 10) + 6 ], DiaMos[ (DiaMoCtr * 10) + 7 ], 6, DiaMos[ (DiaMoCtr * 10) + 8 ], DiaMos[ (DiaMoCtr * 10) + 9 ]);
      DiaMoCtr++;
    }

    // Indent click areas follow the buttons, so their DiaMos indices start at buttonctr. E.g. in
    // the card info panel CLOSE is entry 0 and the four tabs are 1–4, and any page arrows follow
    // at 5 and 6. Here the rectangle is the indent itself and the second point is 22 px left and
    // up.
    for (int btn = 0; btn < indentctr; btn++) {
      DiaMos[ (DiaMoCtr * 10) ] = indents[ (btn * 6) ] + RX;
      DiaMos[ (DiaMoCtr * 10) + 1 ] = indents[ (btn * 6) + 1 ] + RY;
      DiaMos[ (DiaMoCtr * 10) + 2 ] = indents[ (btn * 6) + 2 ];
      DiaMos[ (DiaMoCtr * 10) + 3 ] = 58;
      DiaMos[ (DiaMoCtr * 10) + 4 ] = indents[ (btn * 6) ] + RX - 22;
      DiaMos[ (DiaMoCtr * 10) + 5 ] = indents[ (btn * 6) + 1 ] + RY - 22;
      DiaMos[ (DiaMoCtr * 10) + 6 ] = indents[ (btn * 6) + 4 ];
      DiaMos[ (DiaMoCtr * 10) + 7 ] = indents[ (btn * 6) + 5 ];
      DiaMos[ (DiaMoCtr * 10) + 8 ] = (int) Math.floor((DiaMos[ (DiaMoCtr * 10) + 2 ] + 44) * 0.5);
      DiaMos[ (DiaMoCtr * 10) + 9 ] = 51;
      UI.ElementPres(102, DiaMos[ (DiaMoCtr * 10) + 6 ], DiaMos[ (DiaMoCtr * 10) + 7 ], 6, DiaMos[ (DiaMoCtr * 10) + 8 ], DiaMos[ (DiaMoCtr * 10) + 9 ]);
      DiaMoCtr++;
    }

    // Content step: the small boxes share SimpleText, each large box has its own writer, and IDs
    // from TargetModeDialog up go to TargetModePanel. All of them draw into vrs.BMD[6] over the
    // frame painted above.
    if (ID == DeckListConfirmDelete || ID == DeckListWarningLastDeck || ID == DeckListNoDecksFound || ID == DeckListMaxDecksReached || ID == DeckEditConfirmExit || ID == DeckEditValidateError || ID == DeckEditCantAddCard || ID == DeckEditPasteResult || ID == DeckEditImportResult || ID == DeckEditSaveSuccess || ID == BtlPresetFeedback || ID == BtlPresetNotAvailable || ID == BtlNoDecks || ID == BtlFlagshipUnlock || ID == BtlBoostsUnlock || ID == BtlMercsUnlock || ID == BtlInvalidTactical || ID == CombatDiscard || ID == CombatExitConfirm || ID == FlagEditConfirmExit || ID == FlagEditSaveSuccess || ID == FlagPresConfirmSave || ID == FlagEditNotUnlocked || ID == BoostScoreError || ID == BoostTokenError || ID == BoostSpaceError || ID == BoostModifyCost || ID == BoostTokenCap || ID == MenuExit || ID == MenuSaveError || ID == MenuEventLocked || ID == MenuTraderLocked || ID == MenuExploreSoon || ID == MenuTutorial || ID == MenuMessage || ID == MercTokenError || ID == MercSpaceError || ID == MercModifyCost || ID == MercMaxTokens || ID == AcctValidationError || ID == AcctProcessFeedback || ID == AcctProcessProgress || ID == AcctConfirmDownload || ID == AcctConfirmUpload || ID == AcctNoSaveData || ID == AcctDownloadResult || ID == EventProcessProgress || ID == EventProcessFeedback || ID == AchieveRewardError || ID == ProfileMoreInfo || ID == TraderCantAfford || ID == TraderTokenCap || ID == TraderTokensGained || ID == TraderNoRoom || ID == BtlSplNoDecks || ID == BtlSplProConfirm || ID == BtlSplProLocked || ID == BtlSplFlagshipUnlock || ID == SttPopupDuration || ID == SttAnimSpeed || ID == GoverFirstCard || ID == GoverLevelUnlock || ID == ConfirmTutorialExit || ID == XprAreaLocked || ID == XprBossLocked || ID == XprNoActDeck || ID == XprNoRerollsLeft || ID == XprCantChange || ID == XprConfirmActivate || ID == XprConfirmForfait || ID == XprOutOfAttempts || ID == XprAlreadyDefeated || ID == XprAreaComplete || ID == OpeningGateArea || ID == OpeningBoostUses) {
      SimpleText(ID);
    }

    if (ID == DeckEditDeckString) DeckStringPanelText();
    if (ID == DeckEditNameEdit) DeckNameEditPanelText();
    if (ID == CardDeckOccurances) CardOccurancesPanelText();
    if (ID == CardInfoPanel) CardInfoPanelContents();
    if (ID == CombatBaseStats) BaseStatsPanelContents();
    if (ID == CombatLog) CombatLogPanelContents();
    if (ID == CombatScrapyard) ScrapyardPanelContents();
    if (ID == CombatTurnPanel) TurnProgressPanel();
    if (ID == MenuPatchNotes) PatchNotesPanel();

    if (ID >= TargetModeDialog) TargetModePanel(ID);

    // After all drawing, vrs.BMD[6].Pmap is passed once to its Txtr.draw for any positive ID.
    if (ID > 0) {
      vrs.BMD[ 6 ].Txtr.draw(vrs.BMD[ 6 ].Pmap, 0, 0);
    }
  }


  /**
   * Picks the message for a small dialog, a text height th and a vertical offset to. The text is
   * rendered 700 × th and copied at (50, 92 + to), leaving 50 px on each side of the 800-wide
   * frame. The centre line is 92 + to + th / 2: 80/0 gives 132, 40/19 gives 131, 120/−19 gives
   * 133, 160/−38 gives 134, and 160/−19 gives 153.
   */
  private static void SimpleText(int ID) {
    String DiaTxt = "";
    int i = 0, th = 80, to = 0;

    if (ID == DeckListConfirmDelete) {
      DiaTxt = "Are you sure you want to delete this deck?\nThis can not be undone.";
    }
    if (ID == DeckListWarningLastDeck) DiaTxt = "You only have one saved deck.\nThis last deck may not be deleted.";
    if (ID == DeckListNoDecksFound) DiaTxt = "You have no decks. " + vrs.ClickTapCap + " the 'create' button to get started.";
    if (ID == DeckListMaxDecksReached) DiaTxt = "Can't create additional decks,\nmaximum number of decks has been reached.";
    if (ID == DeckEditConfirmExit) DiaTxt = "Deck has unsaved changes.\nAre you sure you want to exit?";
    // Any unknown validation code keeps the numbered fallback text, and code 1 replaces it with
    // the 40-card message.
    if (ID == DeckEditValidateError) {
      DiaTxt = "Can't save deck.\nError ID = " + vrs.EditSaveValidate;
      if (vrs.EditSaveValidate == 1) DiaTxt = "Can't save deck.\nA deck needs minimum 40 cards.";
    }
    if (ID == DeckEditCantAddCard) {
      th = 120;
      to = -19;
      DiaTxt = "No more copies of this card can be added.\nEither the deck is full or it already has 4 copies of this card.";
    }
    if (ID == DeckEditPasteResult) {
      th = 40;
      to = 19;
      if (vrs.DstrError == 0) DiaTxt = "Deckstring copied to clipboard.";
      else DiaTxt = "Error : could not generate deckstring.";
    }
    // Height follows the feedback length. Under 40 characters it is one 40-row line; otherwise one
    // line per 50 characters, at most 5, with to = 38 − 19 × lines. E.g. 120 characters: 3 lines,
    // th 120, to −19. 300 characters hits the cap: th 200, to −57.
    if (ID == DeckEditImportResult) {
      i = vrs.ImportFeedback.length();
      if (i < 40) {
        th = 40;
        to = 19;
      } else {
        i = (int) Math.ceil(i / 50.f);
        if (i > 5) i = 5;
        th = 40 * i;
        to = 38 - (i * 19);
      }
      DiaTxt = vrs.ImportFeedback;
    }
    if (ID == DeckEditSaveSuccess) {
      th = 40;
      to = 19;
      DiaTxt = "Deck has been saved.";
    }
    // Preset codes 0–2 report loading and 10–12 report saving. Each code maps to one line of text.
    if (ID == BtlPresetFeedback) {
      th = 40;
      to = 19;
      if (BtlFnc.PresetError == 0) DiaTxt = "Preset loaded successfully.";
      if (BtlFnc.PresetError == 1) DiaTxt = "Error : select a preset first.";
      if (BtlFnc.PresetError == 2) DiaTxt = "Error : invalid preset data.";
      if (BtlFnc.PresetError == 10) DiaTxt = "Preset saved successfully.";
      if (BtlFnc.PresetError == 11) DiaTxt = "Error : select a slot first.";
      if (BtlFnc.PresetError == 12) DiaTxt = "Error : can not save in this slot.";
    }
    if (ID == BtlPresetNotAvailable) DiaTxt = "Presets are not available\nfor event game modes.";
    if (ID == BtlNoDecks) DiaTxt = "You don't have any\nself made decks.";
    if (ID == BtlFlagshipUnlock) DiaTxt = "Your flagship becomes available when you reach level 5.";
    if (ID == BtlBoostsUnlock) DiaTxt = "Combat boosts become available when you reach level 18.";
    if (ID == BtlMercsUnlock) DiaTxt = "Mercenaries become available when you reach level 16.";
    if (ID == BtlInvalidTactical) DiaTxt = "Can't start duel. The current selection for Tactical opponent is not valid.";
    if (ID == CombatDiscard) {
      th = 120;
      to = -19;
      DiaTxt = "You have 8 cards in your hand. You can choose to discard one, or keep all cards and possibly skip your next draw phase.";
    }
    if (ID == CombatExitConfirm) DiaTxt = "Are you sure you want to exit?\nThis will count as a defeat.";
    if (ID == FlagEditConfirmExit) DiaTxt = "Are you sure you want to exit?\nThere are unsaved changes.";
    if (ID == FlagEditSaveSuccess) {
      th = 40;
      to = 19;
      DiaTxt = "Flagship saved successfully.";
    }
    if (ID == FlagPresConfirmSave) DiaTxt = "Are you sure you want to save?\nThis will overwrite the preset.";
    if (ID == FlagEditNotUnlocked) {
      th = 120;
      to = -19;
      DiaTxt = "This slot hasn't been unlocked yet.\n";
      // Codes 2–5 name tier 1 (tier 2 for code 5) and the ordinal 3rd for code 2 or (code + 1)th
      // otherwise, so code 4 reads "tier 1 in the 5th", and end with the ability kind. Code 6
      // names tier 2 of the 1st achievement and code 7 tier 3 of the 2nd, for a stat boost. The
      // race comes from vrs.RaceNames[Flg.SelRace].
      if (Iflg.FlagSlotError >= 2 && Iflg.FlagSlotError <= 5) {
        DiaTxt += "Reach tier ";
        if (Iflg.FlagSlotError < 5) DiaTxt += "1 ";
        else DiaTxt += "2 ";
        DiaTxt += "in the ";
        if (Iflg.FlagSlotError == 2) DiaTxt += "3rd ";
        else DiaTxt += (int) (Iflg.FlagSlotError + 1) + "th ";
        DiaTxt += vrs.RaceNames[ Flg.SelRace ] + " achievement to unlock ";
        if (Iflg.FlagSlotError == 2) DiaTxt += "passive ";
        if (Iflg.FlagSlotError == 3) DiaTxt += "played ";
        if (Iflg.FlagSlotError == 4) DiaTxt += "automatic ";
        if (Iflg.FlagSlotError == 5) DiaTxt += "activated ";
        DiaTxt += "abilities.";
      } else {
        DiaTxt += "Reach tier ";
        if (Iflg.FlagSlotError == 6) DiaTxt += "2 ";
        else DiaTxt += "3 ";
        DiaTxt += "in the ";
        if (Iflg.FlagSlotError == 6) DiaTxt += "1st ";
        if (Iflg.FlagSlotError == 7) DiaTxt += "2nd ";
        DiaTxt += vrs.RaceNames[ Flg.SelRace ] + " achievement to unlock a stat boost.";
      }
    }
    if (ID == BoostScoreError) {
      th = 120;
      to = -19;
      DiaTxt = "Current boost selection score is too high. Remove some selected boosts or choose boosts with lower scores.";
    }
    if (ID == BoostTokenError) DiaTxt = "Can't create anymore boosts.\nYou don't have enough tokens.";
    if (ID == BoostSpaceError) DiaTxt = "Can't create anymore boosts.\nYou don't have room for more boosts.";
    if (ID == BoostModifyCost) DiaTxt = "Can't modify boost.\nYou don't have enough tokens.";
    if (ID == BoostTokenCap) DiaTxt = "Can't recycle boost.\nMaximum token amount reached.";
    if (ID == MenuExit) {
      th = 40;
      to = 19;
      DiaTxt = "Are you sure you want to exit the game?";
    }
    // Save error codes are grouped by hundreds. Below 200 is critical; 200–999 name the kind of
    // data at risk; 99999 replaces the whole text and switches to the taller 200/−57 box.
    if (ID == MenuSaveError) {
      th = 160;
      to = -38;
      if (Plr.SaveProcError < 200) { // 1xx = critical savegame load error
        DiaTxt = "A critical savegame error (ID " + Plr.SaveProcError + ") was encountered. If you exit the game now, your savegame won't be altered. If you play, you will be reverted to new player status.";
      } else {
        DiaTxt = "A savegame error (ID " + Plr.SaveProcError + ") was encountered. If you exit the game now, your savegame won't be altered. If you play, ";
        if (Plr.SaveProcError >= 200 && Plr.SaveProcError < 300) DiaTxt += "some of your cards might be lost."; // 2xx = cards
        if (Plr.SaveProcError >= 300 && Plr.SaveProcError < 400) DiaTxt += "some of your decks might be lost."; // 3xx = decks
        if (Plr.SaveProcError >= 400 && Plr.SaveProcError < 500) DiaTxt += "some of your flagship setups might be lost."; // 4xx = flagships
        if (Plr.SaveProcError >= 500 && Plr.SaveProcError < 600) DiaTxt += "some of your battle presets might be lost."; // 5xx = battle preset
        if (Plr.SaveProcError >= 600 && Plr.SaveProcError < 700) DiaTxt += "some of your combat boosts might be lost."; // 6xx = combat boosts
        if (Plr.SaveProcError >= 700 && Plr.SaveProcError < 800) DiaTxt += "some of your mercenary data might be lost."; // 7xx = merc data
        if (Plr.SaveProcError >= 800 && Plr.SaveProcError < 900) DiaTxt += "some of your achievement data might be lost."; // 8xx = achievement data
        if (Plr.SaveProcError >= 900 && Plr.SaveProcError < 1000) DiaTxt += "some of your event data might be lost."; // 9xx = event data
        if (Plr.SaveProcError == 99999) {
          th = 200; 
          to = -57;
          DiaTxt = "Warning : your savegame data was created by a client that has a higher version than this client. Some data might not have been loaded or might be corrupt. If you exit the game now, your savegame won't be altered.";
        }
      }
    }
    if (ID == MenuEventLocked) DiaTxt = "The events screen becomes unlocked when you reach level 13.";
    if (ID == MenuTraderLocked) DiaTxt = "The trader screen becomes unlocked when you reach level 20.";
    if (ID == MenuExploreSoon) DiaTxt = "Exploration mode is coming in the near future!";
    if (ID == MenuTutorial) {
      th = 120;
      to = -19;
      DiaTxt = "Do you wish to see the tutorial?\nThe tutorial is also available from the help section on the main menu.";
    }
    if (ID == MenuMessage) {
      th = 120;
      to = -19;
      DiaTxt = Vcheck.MessageDat;
    }
    if (ID == MercTokenError) DiaTxt = "Can't hire anymore mercenaries.\nYou don't have enough tokens.";
    if (ID == MercSpaceError) DiaTxt = "Can't hire anymore mercenaries.\nYou don't have room for more.";
    if (ID == MercModifyCost) DiaTxt = "Can't modify mercenary.\nYou don't have enough tokens.";
    if (ID == MercMaxTokens) DiaTxt = "Can't dimiss mercenary.\nMaximum token amount reached.";
    // Starts with a fallback that shows the raw code and is overwritten when the code is one
    // listed below. Codes 4 and 22 share a text, as do 23 and 25.
    if (ID == AcctValidationError) {
      DiaTxt = "AcctValidationError\nmissing info for value " + ActFnc.FieldValidate;
      if (ActFnc.FieldValidate == 1) DiaTxt = "Error : username needs to be\nbetween 4 and 16 characters.";
      if (ActFnc.FieldValidate == 2) DiaTxt = "Error : password needs to be\nbetween 6 and 24 characters.";
      if (ActFnc.FieldValidate == 3) DiaTxt = "Error : both password fields\nhave to be identical.";
      if (ActFnc.FieldValidate == 4) DiaTxt = "Error : email address appears\nto be invalid.";
      if (ActFnc.FieldValidate == 5) DiaTxt = "Error : the chosen username\nis not allowed.";
      if (ActFnc.FieldValidate == 11) DiaTxt = "Error : username needs to be\nfilled in.";
      if (ActFnc.FieldValidate == 12) DiaTxt = "Error : password needs to be\nfilled in.";
      if (ActFnc.FieldValidate == 21) DiaTxt = "Error : email address needs to be\nfilled in.";
      if (ActFnc.FieldValidate == 22) DiaTxt = "Error : email address appears\nto be invalid.";
      if (ActFnc.FieldValidate == 23) DiaTxt = "Error : both new password fields\nhave to be identical.";
      if (ActFnc.FieldValidate == 24) DiaTxt = "Error : new password needs to be\nbetween 6 and 24 characters.";
      if (ActFnc.FieldValidate == 25) DiaTxt = "Error : both new password fields\nhave to be identical.";
    }
    // Same fallback pattern for ActFnc.OperationFeedback. The few three-line messages switch to
    // the 120/−19 box, and 501 to 160/−19 with Iact.SaveFeedback embedded.
    if (ID == AcctProcessFeedback) {
      DiaTxt = "OperationFeedback\nmissing info for value " + ActFnc.OperationFeedback;
      if (ActFnc.OperationFeedback == 100) {
        th = 120;
        to = -19;
        DiaTxt = "Registration was successful.\nCheck your email for a confirmation code.\nPlease confirm your account within 3 days.";
      }
      if (ActFnc.OperationFeedback == 101) DiaTxt = "Error : the operation timed out.\nTry again later.";
      if (ActFnc.OperationFeedback == 102) DiaTxt = "The server returned an error.\nTry again later.";
      if (ActFnc.OperationFeedback == 103) DiaTxt = "Connection error.\nMake sure you're connected.";
      if (ActFnc.OperationFeedback == 104) DiaTxt = "Error : the chosen username has\nalready been taken.";
      if (ActFnc.OperationFeedback == 105) DiaTxt = "Error : the chosen email address\nalready has an account.";
      if (ActFnc.OperationFeedback == 150) DiaTxt = "Success!\nYou are now logged in.";
      if (ActFnc.OperationFeedback == 151) {
        th = 120;
        to = -19;
        DiaTxt = "Success!\nYou are now logged in. Note : your\naccount is not yet confirmed!";
      }
      if (ActFnc.OperationFeedback == 152) DiaTxt = "Error : username or password\nappears to be invalid.";
      if (ActFnc.OperationFeedback == 200) DiaTxt = "An email containing the username\nhas been sent to this address.";
      if (ActFnc.OperationFeedback == 201) {
        th = 120;
        to = -19;
        DiaTxt = "Error : this email address\nappears to be invalid or has\nno account tied to it.";
      }
      if (ActFnc.OperationFeedback == 250) {
        th = 120;
        to = -19;
        DiaTxt = "An email containing instructions\non how to reset the password\nhas been sent to this address.";
      }
      if (ActFnc.OperationFeedback == 251) DiaTxt = "Error : username or password\nappears to be invalid.";
      if (ActFnc.OperationFeedback == 300) DiaTxt = "Your password has been changed.\nYou will have to log in again.";
      if (ActFnc.OperationFeedback == 301) DiaTxt = "Error : old password\nappears to be invalid.";
      if (ActFnc.OperationFeedback == 302) DiaTxt = "Sychronization error : you\nhave been logged out.";
      if (ActFnc.OperationFeedback == 350) {
        th = 120;
        to = -19;
        DiaTxt = "Confirmation email sent.\nCheck your email for a confirmation code.\nPlease confirm your account within 3 days.";
      }
      if (ActFnc.OperationFeedback == 351) DiaTxt = "Error : your account has\nalready been confirmed.";
      if (ActFnc.OperationFeedback == 352) DiaTxt = "Sychronization error : you\nhave been logged out.";
      if (ActFnc.OperationFeedback == 400) DiaTxt = "Data download complete. " + vrs.ClickTapCap + " 'close' to start processing.";
      if (ActFnc.OperationFeedback == 401) DiaTxt = "Error : no savegame data\nfound for this account.";
      if (ActFnc.OperationFeedback == 402) DiaTxt = "Sychronization error : you\nhave been logged out.";
      if (ActFnc.OperationFeedback == 450) DiaTxt = "Your game progress has been uploaded.";
      if (ActFnc.OperationFeedback == 451) DiaTxt = "Sychronization error : you\nhave been logged out.";
      if (ActFnc.OperationFeedback == 500) DiaTxt = "Your game progress has been successfully processed.";
      if (ActFnc.OperationFeedback == 501) {
        th = 160;
        to = -19;
        DiaTxt = "Processing returned an error (" + Iact.SaveFeedback + "). " +
          "Please exit the game to avoid your progress becoming corrupted. " +
          "Your original savegame will not be modified if you exit the game.";
      }
      if (ActFnc.OperationFeedback == 502) DiaTxt = "Could not recover. Savegame file was not found.";
    }
    if (ID == AcctProcessProgress) DiaTxt = "Talking to server.\nPlease wait a moment.";
    if (ID == AcctConfirmUpload) DiaTxt = "This will overwrite any data on the server.\nAre you sure you wish to do this?";
    if (ID == AcctConfirmDownload) DiaTxt = "This will overwrite any local data.\nAre you sure you wish to do this?";
    if (ID == AcctNoSaveData) DiaTxt = "Can't download data from server.\nYou haven't uploaded anything yet.";
    // An Iact.SaveFeedback of 99999 gets its own text, and any other value is shown as a number
    // inside the generic text.
    if (ID == AcctDownloadResult) {
      th = 160;
      to = -19;
      if (Iact.SaveFeedback == 99999) {
        DiaTxt = "Downloaded data is for a newer version! Choose 'reload' to revert to your last local save. If you choose to exit, your local savegame will not be modified.";
      } else {
        DiaTxt = "Processing returned an error (" + Iact.SaveFeedback + "). Choose 'reload' to revert to your last local save. If you choose to exit, your local savegame will not be modified.";
      }
    }
    if (ID == EventProcessProgress) DiaTxt = "Talking to server.\nPlease wait a moment.";
    if (ID == EventProcessFeedback) {
      DiaTxt = "OperationFeedback\nmissing info for value " + EvtFnc.OperationFeedback;
      if (EvtFnc.OperationFeedback == 101) DiaTxt = "Error : the operation timed out.\nTry again later.";
      if (EvtFnc.OperationFeedback == 102) DiaTxt = "The server returned an error.\nTry again later.";
      if (EvtFnc.OperationFeedback == 103) DiaTxt = "Connection error.\nMake sure you're connected.";

      if (EvtFnc.OperationFeedback == 200) DiaTxt = "Success!\nEvent data received.";
      if (EvtFnc.OperationFeedback == 201) DiaTxt = "No events are currently active.\nTry again later.";
      if (EvtFnc.OperationFeedback == 202) DiaTxt = "Could not process server data.\nTry again later.";
    }
    // The default shows the raw reward code. Codes 0, 100 and 200 report a full collection of
    // cards, boosts or mercs, and 10 reports the copy limit.
    if (ID == AchieveRewardError) {
      DiaTxt = "Error code " + Stats.RewardError + ".\nCould not generate a reward.";
      if (Stats.RewardError == 0) DiaTxt = "You have no room for more cards.\nTrade some away first.";
      if (Stats.RewardError == 1) DiaTxt = "Error code 1.\nCould not generate a reward.";
      if (Stats.RewardError == 2) DiaTxt = "Error code 2.\nCould not generate a reward.";
      if (Stats.RewardError == 10) DiaTxt = "Could not generate a reward.\nYou already have 8 copies.";
      if (Stats.RewardError == 100) DiaTxt = "You have no room for more boosts.\nTrade some away first.";
      if (Stats.RewardError == 200) DiaTxt = "You have no room for more mercs.\nTrade some away first.";
      if (Stats.RewardError == 999) DiaTxt = "Error code 999.\nCould not generate a reward.";
    }
    // The level bands are checked in order (below 5, 9, 13, 16, 18, 20), so the first bound above
    // the level picks the text. E.g. level 14 fails the first three bounds and gets the
    // mercenaries text.
    if (ID == ProfileMoreInfo) {
      th = 160;
      to = -19;
      int Plrlvl = Plr.Level();

      if (Plrlvl < 5) DiaTxt = "<fs24>Your flagship is a ship card that always starts in your opening hand. Through achievements, 6 upgrade slots can be unlocked to further customize your flagship.";
      else if (Plrlvl < 9) DiaTxt = "<fs24>In unpredictable, players will not have a deck, and instead will be given a number of random cards every turn.";
      else if (Plrlvl < 13) DiaTxt = "<fs24>The events screen gives access to time-limited challenges with guaranteed rewards. An internet connection is needed.";
      else if (Plrlvl < 16) DiaTxt = "<fs24>Mercenaries are powerful ships that can be added to your deck, but to gain their help, you first have to defeat them in combat.";
      else if (Plrlvl < 18) DiaTxt = "<fs24>Combat boosts are consumable items that provide a you with additional benefits during combat, in the form of global auras.";
      else if (Plrlvl < 20) DiaTxt = "<fs24>The trader allows you to change any surplus in cards or tokens into other items.";
    }
    if (ID == TraderCantAfford) {
      th = 40;
      to = 19;
      DiaTxt = "You can't afford this.";
    }
    if (ID == TraderTokenCap) DiaTxt = "You can't accept any more tokens. Max amount reached.";
    if (ID == TraderTokensGained) {
      th = 40;
      to = 19;
      DiaTxt = "You gained tokens.";
    }
    if (ID == TraderNoRoom) DiaTxt = "You can't accept this trade. You don't have room for this item.";
    if (ID == BtlSplNoDecks) {
      th = 160;
      to = -19;
      DiaTxt = "You don't have any self made decks yet. Visit the 'Decks' screen via the main menu to create a deck.";
    }
    if (ID == BtlSplProConfirm) {
      th = 160;
      to = -19;
      DiaTxt = "Are you sure you wish to switch to Pro mode? You'll be able to select different game modes and add environments to battles.";
    }
    if (ID == BtlSplProLocked) {
      th = 160;
      to = -19;
      DiaTxt = "Pro mode becomes available when you reach level 9. You'll be able to select different game modes and add environments to battles.";
    }
    if (ID == BtlSplFlagshipUnlock) {
      th = 160;
      to = -19;
      DiaTxt = "Your flagship, a customizable ship that starts in your hand, becomes available when you reach level 5.";
    }
    if (ID == SttPopupDuration) {
      th = 160;
      to = -19;
      DiaTxt = "Controls how long the info texts regarding what your opponent does on the combat screen, remain visible.";
    }
    if (ID == SttAnimSpeed) DiaTxt = "Controls the speed of various animations on the combat screen.";

    if (ID == GoverFirstCard) {
      th = 160;
      to = -19;
      DiaTxt = "<fs24>You've won a card! Through the decklist, accessible from the main menu, you can edit one of your decks to add this card. Click the 'deck list' button to go there right away.";
    }
    // Gvr.GoverDialog values 0 to 5 each choose one unlock announcement in the taller 160/−19 box.
    if (ID == GoverLevelUnlock) {
      th = 160;
      to = -19;
      if (Gvr.GoverDialog == 0) DiaTxt = "<fs24>You've unlocked your flagship, a ship card that always starts in your opening hand. Through achievements, 6 upgrade slots can be unlocked to further customize your flagship.";
      if (Gvr.GoverDialog == 1) DiaTxt = "<fs24>You've unlocked Unpredictable, a game mode where players don't have a deck, and instead are given a random number of cards every turn.";
      if (Gvr.GoverDialog == 2) DiaTxt = "<fs24>You've unlocked the events screen, which gives access to time-limited challenges with guaranteed rewards.";
      if (Gvr.GoverDialog == 3) DiaTxt = "<fs24>You've unlocked mercenaries, powerful ships that can be added to your deck. To gain their help however, you first have to defeat in the Mercenaries game mode.";
      if (Gvr.GoverDialog == 4) DiaTxt = "<fs24>You've unlocked combat boosts, consumable items that provide a you with additional benefits during combat, in the form of global auras.";
      if (Gvr.GoverDialog == 5) DiaTxt = "<fs24>You've unlocked the trader, which allows you to change any surplus in cards or tokens into other items.";
    }

    if (ID == ConfirmTutorialExit) {
      th = 160;
      to = -19;
      DiaTxt = "Are you sure you wish to exit the tutorial? You can open the tutorial again from the help section on the main menu.";
    }

    if (ID == XprAreaLocked) {
      th = 160;
      to = -19;
      DiaTxt = "This area is not yet available. Complete the first area of a race to unlock the two other areas of that race.";
    }
    if (ID == XprBossLocked) {
      th = 120;
      to = 0;
      DiaTxt = "The boss is not yet available. Defeat the other opponents first.";
    }
    if (ID == XprNoActDeck) {
      th = 120;
      to = 0;
      DiaTxt = "Can't start battle. Select a self-made deck first.";
    }
    if (ID == XprNoRerollsLeft) {
      th = 120;
      to = 0;
      DiaTxt = "Can't reroll key. You have no rerolls left.";
    }
    if (ID == XprCantChange) {
      th = 160;
      to = -19;
      DiaTxt = "Your deck, flagship, as well as your selected mercenary and boosts can't be changed anymore while you are exploring a hidden dimension.";
    }
    if (ID == XprConfirmActivate) {
      th = 160;
      to = -19;
      DiaTxt = "Are you ready to visit a hidden dimension? Your selected deck, flagship, mercenary and boosts can't be changed anymore from this point onwards.";
    }
    if (ID == XprConfirmForfait) {
      th = 160;
      to = -19;
      DiaTxt = "Are you sure you wish to forfeit this area? This will return you to the gate screen, which will have generated a new set of area modifiers.";
    }
    if (ID == XprOutOfAttempts) {
      th = 160;
      to = -19;
      DiaTxt = "You can't challenge this opponent as you've run out of duel attempts. Use the forfeit button to reset the gate to be able to visit a new area.";
    }
    if (ID == XprAlreadyDefeated) {
      th = 120;
      to = 0;
      DiaTxt = "You have already defeated this opponent.";
    }
    if (ID == XprAreaComplete) {
      th = 160;
      to = -19;
      DiaTxt = "Congratulations! You have defeated all opponents in this area. Close this dialog box to return to the gate screen.";
    }
    if (ID == OpeningGateArea) {
      th = 160;
      to = -19;
      DiaTxt = "While inside a hidden dimension, you can't change your selected combat boosts and mercenary.";
    }
    if (ID == OpeningBoostUses) {
      th = 160;
      to = -38;
      DiaTxt = "One or more selected boosts only have one use left. They will be removed from your collection when this duel ends. Use counts can be increased on the boosts screen.";
    }

    // The format is passed to RenderText directly here, and the copy reads the same 700 × th area
    // that was rendered.
    Txt.RenderText(DiaTxt, Txt.Dialog_TF, 0, 0, 700, th, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 50, 92 + to, 0, 0, 700, th);
  }



  /**
   * Draws the target-mode content selected by DiaAbilID: four images for 2015 and 2040, or up to
   * DiaAbilVal cards for 2016. A prompt rendered 700×80 is then copied at (50, TxtYoff), above the
   * images or the cards.
   */
  private static void TargetModePanel(int ID) {
    int i, j, Xoff;
    String txt = "";
    boolean DefaultText = false;
    int TxtYoff = 0;

    if (DiaAbilID == 2015 || DiaAbilID == 2040) {
      // engs picks an image column (u = 4 + 72 × engs) for each of the four choices. The first is
      // the card's MajRace − 1, and the others are DiaAbilVal's hundreds, tens and units digits
      // minus one. E.g. 213 gives 1, 0 and 2 for slots 1–3.
      int[] engs = new int[]{Pop.PpCard.MajRace - 1, 0, 0, DiaAbilVal % 10 - 1};
      engs[ 1 ] = (int) Math.floor(DiaAbilVal * 0.01) - 1;
      engs[ 2 ] = (int) Math.floor((DiaAbilVal % 100) * 0.1) - 1;

      if (DiaAbilID == 2015) txt = "<fs24>Choose the type of energy this card should generate.";
      if (DiaAbilID == 2040) txt = "<fs24>Choose the type of energy this card's auto ability should generate.";
      DefaultText = true;
      TxtYoff = 60;
      Pixmap.setBlending(Pixmap.Blending.SourceOver);
      // Each 72×72 image sits at x 61 + 202·i, 31 px inside the 134-wide indent that PreRndDia
      // placed at 30 + 202·i.
      for (i = 0; i < 4; i++)
        vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 53 + ((72 + 130) * i) + 8, 180 + 9, 0 + 4 + (engs[ i ] * 72), 256 + 146, 72, 72);
    }

    if (DiaAbilID == 2016) {
      txt = "<fs24>Choose the card to stay at the top of your deck.";
      DefaultText = true;
      TxtYoff = 12;

      // Uses the same count cap and Xoff centring as the KEEP indents in PreRndDia, so card i sits
      // 10 px inside indent i. Card i is taken from deck position DeckCtr() − 1 − i.
      j = DiaAbilVal;
      if (j > vrs.Plrs[ vrs.ActPlr ].DeckCtr()) j = vrs.Plrs[ vrs.ActPlr ].DeckCtr();
      Xoff = 400 - (60 * j);
      if (j > 1) Xoff -= ((j - 1) * 20);
      for (i = 0; i < j; i++)
        Crd.CrdRnd(Xoff + (i * 160), 58, 120, (vrs.Plrs[ vrs.ActPlr ].DeckCtr() - 1) - i, 9, vrs.BMD[ 6 ].Pmap);
    }

    if (DefaultText) {
      Txt.RenderText(txt, Txt.Dialog_TF, 0, 0, 700, 80, true, false);
      Pixmap.setBlending(Pixmap.Blending.SourceOver);
      vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 50, TxtYoff, 0, 0, 700, 80);
    }
  }


  /**
   * The header shows the round, ActPlr + 1 and the number of active players among the four slots.
   * Below it comes one box per active player with name, HP, hand, deck, structure and ship counts,
   * and team.
   */
  private static void TurnProgressPanel() {
    String text = "";
    int i = 0, j = 0, k = 0;

    // j counts active slots, and k is the active player's slot number, not its position among the
    // active players.
    for (i = 0; i < 4; i++) {
      if (vrs.Plrs[ i ].Active) j++;
      if (vrs.ActPlr == i) k = i + 1;
    }
    text = "<fs24>Round " + vrs.GameRound + ", turn " + k + "/" + j + " (" + vrs.Plrs[ vrs.ActPlr ].Name + ")";

    Txt.SetTextFormat(Txt.Dialog_TF);
    Txt.RenderText(text, -1, 0, 0, 800, 40, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 90, 4, 0, 0, 800, 40);

    Txt.TF_align = 1;
    for (i = 0; i < 4; i++) {
      if (vrs.Plrs[ i ].Active) {
        k = 0;
        // Players on the same team as player 0 are drawn 60 px lower, so the two groups sit at
        // different heights.
        if (vrs.Plrs[ i ].Team == vrs.Plrs[ 0 ].Team) k = 60;
        vrs.BMD[ 6 ].Pmap.setColor(vrs.RaceCols[ vrs.Plrs[ i ].BaseID ]);
        // Two nested rectangles give a 2-pixel border in the player's race colour. The boxes are
        // 200 wide on a 220 pitch starting at x 60.
        vrs.BMD[ 6 ].Pmap.drawRectangle(60 + (i * 220), 84 + k, 200, 240);
        vrs.BMD[ 6 ].Pmap.drawRectangle(61 + (i * 220), 85 + k, 198, 238);

        Txt.TF_linebreakPix = 30; // linebreak size in pixels
        text = "<fs24>" + vrs.Plrs[ i ].Name;
        Txt.RenderText(text, -1, 0, 0, 300, 40, true, false);
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        // The 300-wide name area copied at 10 + 220·i has the same centre, 160 + 220·i, as the
        // 200-wide box beneath it.
        vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 10 + (i * 220), 86 + k, 0, 0, 300, 40);

        Txt.TF_linebreakPix = 20; // linebreak size in pixels
        // HP values pass through Msc.RndDecr before display, and the team number is shown 1-based.
        text = "<fs18>" + Msc.RndDecr(vrs.Plrs[ i ].CrrHP) + "/" + Msc.RndDecr(vrs.Plrs[ i ].MaxHP) + " HP\n\n";
        text += vrs.Plrs[ i ].HandCtr() + " cards in hand\n" + vrs.Plrs[ i ].DeckCtr() + " cards in deck\n\n";
        text += vrs.Plrs[ i ].StructCtr() + " structures\n" + vrs.Plrs[ i ].ShipCtr() + " ships\n\n";
        text += "<fs24>Team " + (vrs.Plrs[ i ].Team + 1);
        Txt.RenderText(text, -1, 0, 0, 200, 260, true, false);
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 60 + (i * 220), 126 + k, 0, 0, 200, 260);
      }
    }
  }


  /**
   * Renders 16 lines of Cups.ComLogs starting at PageCurrent × 16, with word wrap off so each
   * entry stays on one row.
   */
  private static void CombatLogPanelContents_OLD() {
    String text = "<fs24>";
    int i = 0, j = 0;

    j = PageCurrent * 16;
    // Clamps the start to 1984 so the last index read is 1984 + 15 = 1999.
    if ((j + 15) >= 2000) j = 1984;

    for (i = 0; i < 16; i++)
      text += Cups.ComLogs[ j + i ] + "\n";

    Txt.TF_linebreakPix = 25; // linebreak size in pixels
    Txt.TF_wordWrap = false;
    Txt.TF_align = 0;

    Txt.RenderText(text, -1, 0, 0, 880, 420, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 50, 3, 0, 0, 880, 420);
  }

  /**
   * Draws one page, Cups.ComPages[PageCurrent], with word wrap on. The page index is the one
   * PreRndDia adjusted before this runs.
   */
  private static void CombatLogPanelContents() {
    String text;

    Txt.SetTextFormat(Txt.Dialog_TF);
    Txt.TF_linebreakPix = 25; // linebreak size in pixels
    Txt.TF_wordWrap = true;
    Txt.TF_align = 0;

    text = "<fs24>" + Cups.ComPages[ PageCurrent ];

    Txt.RenderText(text, -1, 0, 0, 880, 420, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 50, 3, 0, 0, 880, 420);
  }


  /**
   * Lays out the DiaPlr player's scrapyard in a 12-column grid with a 76-pixel column and 80-pixel
   * row pitch. With 48 cards or fewer a heading is drawn and the grid moves down 80. E.g. card 13
   * of 20: column 1, row 1, at x 118, y 180.
   */
  private static void ScrapyardPanelContents() {
    int id = DiaPlr;
    String text;
    int i = 0;
    int ctr = vrs.Plrs[ id ].ScrapCtr();
    int x = 0, y = 0;

    if (ctr <= 48) {
      x = 48 + 42; // center
      Txt.SetTextFormat(Txt.Dialog_TF);
      text = "<fs24>" + vrs.Plrs[ id ].Name_POS + " scrapyard (" + ctr + " cards)";
      Txt.RenderText(text, -1, 0, 0, 800, 40, true, false);
      Pixmap.setBlending(Pixmap.Blending.SourceOver);
      vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 90, 28, 0, 0, 800, 40);
    }

    for (i = 0; i < ctr; i++) {
      x = 42 + (i % 12 * 76);
      y = 20 + (int) Math.floor(i / 12.0) * 80;
      if (ctr <= 48) y += 80;
      // The card reference passed to Crd.CrdRnd is player index × 100 plus the scrap entry.
      Crd.CrdRnd(x, y, 60, (id * 100) + vrs.Plrs[ id ].Scrap[ i ], 7, vrs.BMD[ 6 ].Pmap);
    }
  }

  /**
   * Builds four paragraphs (resistance, retaliation, repair, mitigation) from element 0 of the
   * player's stat arrays after Msc.RndDecr. A positive value is described with its number; zero or
   * less gets a general explanation.
   */
  private static void BaseStatsPanelContents() {
    String text = "";
    int i = 0;

    Txt.SetTextFormat(Txt.Dialog_TF);
    text = "<fs24>";
    // resistance
    i = Msc.RndDecr(vrs.Plrs[ DiaPlr ].Resist[ 0 ]);
    if (i > 0) text += "<ital>" + i + " Resistance<ital>\nAll damages the base receives will be lowered by up to " + i + ".<para>";
    else text += "<ital>0 Resistance<ital>\nResistance is the amount by which all damages the base receives, will be lowered.<para>";
    // retaliation
    i = Msc.RndDecr(vrs.Plrs[ DiaPlr ].Retal[ 0 ]);
    if (i > 0) text += "<ital>" + i + " Retaliation<ital>\nThe base deals " + i + " damage to ships that attack it during a combat phase.<para>";
    else text += "<ital>0 Retaliation<ital>\nRetaliation is the amount of damage the base deals to ships that attack it during a combat phase.<para>";
    // repair
    i = Msc.RndDecr(vrs.Plrs[ DiaPlr ].Repair[ 0 ]);
    if (i > 0) text += "<ital>" + i + " Repair<ital>\nThe base repairs itself for up " + i + " HP at the start of each of its turns.<para>";
    else text += "<ital>0 Repair<ital>\nThe base repairs itself for up this amount at the start of each of its turns.<para>";
    // mitigation
    i = Msc.RndDecr(vrs.Plrs[ DiaPlr ].Mitig[ 0 ]);
    if (i > 0) text += "<ital>" + i + " Mitigation<ital>\nAll damages received (after resistance) that are higher than " + i + " will be lowered to " + i + ".<para>";
    else text += "<ital>No Mitigation<ital>\nWhen active, all damages received (after resistance) that are higher than this amount will be lowered to this amount.<para>";

    // Line and paragraph spacing for the <para> separators between the four blocks.
    Txt.TF_linebreakPix = 29; // linebreak size in pixels
    Txt.TF_paragraphPix = 42;
    Txt.TF_align = 0;

    Txt.RenderText(text, -1, 0, 0, 800, 400, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 90, 3, 0, 0, 800, 400);
  }


  /**
   * Draws the card popup's header and the body of the tab in SubPanel. Long text is split into
   * PageTexts pages, and arrows with their click areas are added when more than one page exists.
   * Pop.PpCard supplies the card data throughout.
   */
  private static void CardInfoPanelContents() {
    String text = "";
    String blocktext = "";
    String msurtext = "";
    int mxHT = 280;
    int i = 0;
    int lastindex = 0, // last position in string
      previndex = 0, // previous position in string
      pCtr = 0, // page ctr
      sCtr = 0 // sub page ctr
    ;
    String fulltext = "";
    int team;
    boolean pagetext = false;

    Txt.SetTextFormat(Txt.Dialog_TF);

    // card header text
    if (Pop.SrcType == Pop.SrcCombatBoost || Pop.SrcType == Pop.SrcEnvAura) text = Pop.PpCard.Name;
    else {
      // Combat boosts, environment auras and the two cloaked names show only the name. Other cards
      // add the race (when MajRace > 0, indexed MajRace − 1), the rarity and the subname.
      if (Pop.PpCard.Name.equals("Cloaked Ship") || Pop.PpCard.Name.equals("Cloaked Structure")) {
        text = Pop.PpCard.Name;
      } else {
        if (Pop.PpCard.MajRace > 0) text = Pop.PpCard.Name + " - " + vrs.RaceNames[ Pop.PpCard.MajRace - 1 ] + " ";
        else text = Pop.PpCard.Name + " ";
        text += vrs.Rarities[ Pop.PpCard.Rarity ] + " " + Pop.PpCard.SubName;
      }
    }
    Txt.RenderText(text, -1, 0, 0, 800, 40, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 90, 19, 0, 0, 800, 40);

    Txt.TF_linebreakPix = 29; // linebreak size in pixels
    Txt.TF_paragraphPix = 42;
    Txt.TF_align = 0;

    // Empties every page before rebuilding, so no text from the previous tab or card stays on a
    // higher page.
    for (i = 0; i < PageTexts.length; i++) PageTexts[ i ] = "";

    // text below card header
    // passive, abilities and backstory have text here
    if (SubPanel < 2) {
      i = 0;
      // Seven passes bucket abilities by ID ranges of 400. SubPanel 0 uses pass 0 (IDs 0–399) and
      // SubPanel 1 uses passes 1–6 (400–2799), so abilities are listed range by range. Passes 1–4
      // add an icon tag in front of the text.
      for (int pass = 0; pass < 7; pass++) {
        if ((SubPanel == 0 && pass == 0) || (SubPanel == 1 && pass > 0)) {
          for (int abil = 0; abil <= Pop.PpCard.AbilCtr; abil++) {
            blocktext = "";
            // The extra iteration at abil == AbilCtr adds the spawn, flagship or legend note, and
            // only on the passives tab.
            if (abil == Pop.PpCard.AbilCtr) { // extra block after the abilities, only filled on the passives subpanel
              if (SubPanel == 0) {
                if (Pop.PpCard.Spawn) blocktext = "<ital>Spawn<ital> : this card is a spawn. When destroyed or otherwise removed from play, it will not go to the scrapyard, but will instead vanish.";
                if (Pop.PpCard.FlagShip) blocktext = "<ital>Flagship<ital> : this card is your flagship.";
                else {
                  if (Pop.PpCard.Rarity == 3) {
                    blocktext = "<ital>Legend<ital> : this card is a legend. ";
                    // With no owner (-1) the general binding rule is shown. Otherwise the team
                    // from CmbFnc.LegendBoundCheck counts as "your team" only when it equals both
                    // the owner's team and player 0's team; -1 means not yet bound.
                    if (Pop.Owner == -1) blocktext += "The first player in a duel to play this card will have it bound to their team. From that point on, for the remainder of the duel, only players in this team may play this card, and only if there's no other copy of it already in play.";
                    else {
                      team = CmbFnc.LegendBoundCheck(Pop.PpCard.CardID);
                      if (team == vrs.Plrs[ Pop.Owner ].Team && team == vrs.Plrs[ 0 ].Team) {
                        if (CmbFnc.CardInPlayCheck(Pop.PpCard.CardID)) blocktext += "This card is bound to your team, but is already in play so you may not play additional copies of this card.";
                        else blocktext += "This card is bound to your team. Other teams may not play this card.";
                      } else {
                        if (team != -1) blocktext += "This card is already bound to another team. If you have a copy of this card, you won't be able to play it.";
                        else blocktext += "This card hasn't been bound to a team yet. The first player in a duel to play this card will have it bound to their team. From that point on, for the remainder of the duel, only players in this team may play this card, and only if there's no other copy of it already in play.";
                      }
                    }
                  }
                }
              }
            } else { // abilities whose ID falls in this pass's range
              if (Msc.RndDecr(Pop.PpCard.AbilIDs[ abil ]) >= (pass * 400) && Msc.RndDecr(Pop.PpCard.AbilIDs[ abil ]) <= (399 + (pass * 400))) {
                blocktext = AbStr1.AbilInfo(Msc.RndDecr(Pop.PpCard.AbilIDs[ abil ]), Msc.RndDecr(Pop.PpCard.AbilVals[ abil ]), true, true);
                if (pass == 1) blocktext = "<iPen> " + blocktext;
                if (pass == 2) blocktext = "<iPar> " + blocktext;
                if (pass == 3) blocktext = "<iPau> " + blocktext;
                if (pass == 4) blocktext = "<iPex> " + blocktext;
              }
            }

            // Each non-empty block is tried on the current page by rendering the page plus this
            // block and reading Txt.TF_finHeight. Under mxHT (280) the block is appended;
            // otherwise it starts the next page alone. sCtr 0 marks the first block of the first
            // page, which gets no separator, and a page break sets sCtr to 1 so later blocks on
            // that page do get one.
            if (blocktext.equals("") == false) {
              if (sCtr != 0) msurtext = PageTexts[ pCtr ] + "<para>" + blocktext;
              else msurtext = PageTexts[ pCtr ] + blocktext;
              Txt.RenderText("<fs24>" + msurtext, -1, 0, 0, 800, 400, true, true);

              if (Txt.TF_finHeight < mxHT) { // text can fit on this page (still)
                if (sCtr != 0) PageTexts[ pCtr ] = PageTexts[ pCtr ] + "<para>" + blocktext;
                else PageTexts[ pCtr ] = PageTexts[ pCtr ] + blocktext;
                sCtr++;
              } else { // text cannot fit, follow to next page
                sCtr = 1;
                pCtr++;
                PageTexts[ pCtr ] = blocktext;
              }

              // i counts the blocks placed, so zero leaves the "doesn't have any" message instead
              // of pages.
              i++;
            }
          }
        }
      }
      // The page total is the last page index plus one, and a current page left over from a longer
      // card is clamped to the last page.
      if (i > 0) {
        PageCount = pCtr + 1;
        if (PageCurrent >= PageCount) PageCurrent = PageCount - 1;
        text = "<fs24>" + PageTexts[ PageCurrent ];
        pagetext = true;
      } else {
        if (SubPanel == 0) text = "<fs24>This card doesn't have any passives.";
        else text = "<fs24>This card doesn't have any abilities.";
        PageCount = 1;
      }
    }

    if (SubPanel == 2) {
      // The backstory is paged word by word with the same height test as the abilities, joining
      // words with a space instead of <para>.
      if (Pop.PpCard.Story) {
        // spin up a split page text loop
        fulltext = Stry.CardStories(Pop.PpCard.CardID);
        text = "";
        // Trace for "ab cd": indexOf finds the space at 2, so "ab" is taken, then previndex and
        // lastindex become 3. The next indexOf returns -1, the rest "cd" is taken, and the loop
        // ends.
        while (lastindex != -1) {
          lastindex = fulltext.indexOf(" ", lastindex);
          if (lastindex != -1) blocktext = fulltext.substring(previndex, lastindex);
          else blocktext = fulltext.substring(previndex);

          if (sCtr != 0) msurtext = PageTexts[ pCtr ] + " " + blocktext;
          else msurtext = PageTexts[ pCtr ] + blocktext;
          Txt.RenderText("<fs24>" + msurtext, -1, 0, 0, 800, 400, true, true);

          if (Txt.TF_finHeight < mxHT) { // text can fit on this page (still)
            if (sCtr != 0) PageTexts[ pCtr ] = PageTexts[ pCtr ] + " " + blocktext;
            else PageTexts[ pCtr ] = PageTexts[ pCtr ] + blocktext;
            sCtr++;
          } else { // text cannot fit, follow to next page
            sCtr = 1;
            pCtr++;
            PageTexts[ pCtr ] = blocktext;
          }

          // previndex skips past the space, and lastindex moves one beyond it so the next search
          // starts after that space. Once no space remains, lastindex stays -1 and the loop stops
          // after the last word.
          previndex = lastindex + 1;
          if (lastindex != -1) lastindex++;
        }
        PageCount = pCtr + 1;
        if (PageCurrent >= PageCount) PageCurrent = PageCount - 1;
        // create paginated text
        text = "<fs24>" + PageTexts[ PageCurrent ];

        pagetext = true;
      } else {
        text = "<fs24>This card doesn't have a backstory.";
        PageCount = 1;
      }
    }

    // The wiki tab only shows a centred notice, at y 244, and sets a single page.
    if (SubPanel == 3) {
      PageCount = 1;
      text = "<fs24>A wiki page with info about this card has been opened in your browser.";
      Txt.TF_align = 1;
      Txt.RenderText(text, -1, 0, 0, 600, 80, true, false);
      Pixmap.setBlending(Pixmap.Blending.SourceOver);
      vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 190, 244, 0, 0, 600, 80);
    }

    // draw text and buttons (button texts) when the current subpanel is NOT the wiki info panel
    if (SubPanel < 3) {
      // Messages without pages are drawn 800×40 at y 260. Paged text is rendered 800×300 and
      // copied 270 rows high at y 143, over the 268-high text label that starts at y 146.
      if (pagetext == false) {
        Txt.TF_align = 1;
        Txt.RenderText(text, -1, 0, 0, 800, 40, true, false);
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 90, 260, 0, 0, 800, 40);
      } else {
        Txt.TF_align = 0;
        Txt.RenderText(text, -1, 0, 0, 800, 300, true, false);
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 90, 143, 0, 0, 800, 270);
      }

      // previous/next page buttons and text, if pagination is on
      if (PageCount > 0) {
        // A left arrow appears when an earlier page exists, and a right arrow when a later one
        // does. Each arrow is three 40×60 pieces stacked into a 184-high clickable column at x 38
        // or 898, appended to DiaMos after the tabs. A second copy is written with blending off
        // near the u, v stored for that entry (10 or 54, 590).
        if (PageCurrent > 0) {
          Pixmap.setBlending(Pixmap.Blending.SourceOver);
          for (i = 0; i < 3; i++)
            vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 40, 190 + (i * 60), 44 + (vrs.UIcol * 80), 682, 40, 60);
          Pixmap.setBlending(Pixmap.Blending.None);
          for (i = 0; i < 3; i++)
            vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 12, 592 + (i * 60), 44 + (vrs.UIcol * 80), 742, 40, 60);
          DiaMos[ (DiaMoCtr * 10) ] = 38 + RX;
          DiaMos[ (DiaMoCtr * 10) + 1 ] = 188 + RY;
          DiaMos[ (DiaMoCtr * 10) + 2 ] = 44;
          DiaMos[ (DiaMoCtr * 10) + 3 ] = 184;
          DiaMos[ (DiaMoCtr * 10) + 4 ] = 38 + RX;
          DiaMos[ (DiaMoCtr * 10) + 5 ] = 188 + RY;
          DiaMos[ (DiaMoCtr * 10) + 6 ] = 10;
          DiaMos[ (DiaMoCtr * 10) + 7 ] = 590;
          DiaMos[ (DiaMoCtr * 10) + 8 ] = 44;
          DiaMos[ (DiaMoCtr * 10) + 9 ] = 184;
          DiaMoCtr++;
        }

        if (PageCurrent < (PageCount - 1)) {
          Pixmap.setBlending(Pixmap.Blending.SourceOver);
          for (i = 0; i < 3; i++)
            vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 900, 190 + (i * 60), 4 + (vrs.UIcol * 80), 682, 40, 60);
          Pixmap.setBlending(Pixmap.Blending.None);
          for (i = 0; i < 3; i++)
            vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 56, 592 + (i * 60), 4 + (vrs.UIcol * 80), 742, 40, 60);
          DiaMos[ (DiaMoCtr * 10) ] = 898 + RX;
          DiaMos[ (DiaMoCtr * 10) + 1 ] = 188 + RY;
          DiaMos[ (DiaMoCtr * 10) + 2 ] = 44;
          DiaMos[ (DiaMoCtr * 10) + 3 ] = 184;
          DiaMos[ (DiaMoCtr * 10) + 4 ] = 898 + RX;
          DiaMos[ (DiaMoCtr * 10) + 5 ] = 188 + RY;
          DiaMos[ (DiaMoCtr * 10) + 6 ] = 54;
          DiaMos[ (DiaMoCtr * 10) + 7 ] = 590;
          DiaMos[ (DiaMoCtr * 10) + 8 ] = 44;
          DiaMos[ (DiaMoCtr * 10) + 9 ] = 184;
          DiaMoCtr++;
        }
      }
    }

  }


  /**
   * Lists which active decks hold the popup card. It counts copies per deck slot, writes up to 20
   * decks in two columns of ten with counts beside the names, and adds a line for any beyond that.
   * Everything is drawn in vrs.BMD[17], cleared to the 920×408 label size, and copied into that
   * label at (30, 6).
   */
  private static void CardOccurancesPanelText() {
    String DiaTxt = "";
    int i = 0, j = 0;
    int crdid = Pop.CrdID;

    int baseCtr = vrs.BaseStock[ crdid ];
    int deckCtr = 0;

    Txt.SetTextFormat(Txt.Dialog_TF);

    Pixmap.setBlending(Pixmap.Blending.None);
    vrs.BMD[ 17 ].Pmap.setColor(Color.CLEAR);
    vrs.BMD[ 17 ].Pmap.fillRectangle(0, 0, 920, 408);

    // card name and amount of this card owned
    DiaTxt = "<fs24>" + vrs.CardData[ crdid ].Name + " (you own " + baseCtr + " ";
    // Singular "copy" only for exactly one owned copy; zero and everything else read "copies".
    if (baseCtr == 1) DiaTxt += "copy)";
    else DiaTxt += "copies)";
    Txt.RenderText(DiaTxt, -1, 0, 0, 800, 40, true, false);
    vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 60, 2, 0, 0, 800, 40);

    // create a list of active decks, using their names and deck ctr for this card id
    int[] cCtrs = new int[ 36 ];
    // 36 deck slots of 60 card positions each. Inactive slots keep a count of 0, so they are not
    // counted or listed.
    for (i = 0; i < 36; i++) {
      cCtrs[ i ] = 0;
      if (Plr.Decks[ i ].Active) {
        for (j = 0; j < 60; j++) {
          if (Plr.Decks[ i ].Cards[ j ] == crdid) cCtrs[ i ]++;
        }
      }
      if (cCtrs[ i ] > 0) deckCtr++;
    }

    // deck counter
    if (deckCtr > 20) { // write a special 'and % other decks' if there are more than 20 decks to draw
      // E.g. 23 matching decks: 20 appear in the columns and this line reports the 3 others.
      DiaTxt = "<fs24>And " + (deckCtr - 20) + " other deck(s).";
      Txt.RenderText(DiaTxt, -1, 0, 0, 400, 40, true, false);
      vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 260, 368, 0, 0, 400, 40);
    }

    // write deckname and amount separately to allow text splitting
    String ColA_names = "";
    String ColA_cards = "";
    String ColB_names = "";
    String ColB_cards = "";
    deckCtr = 0;
    for (i = 0; i < 36; i++) {
      if (cCtrs[ i ] > 0) {
        // first ten decks go in the left column, the next ten in the right one
        if (deckCtr < 10) {
          ColA_names += (i + 1) + ". " + Plr.Decks[ i ].Name;
          ColA_cards += cCtrs[ i ] + "x";
          // No newline after the 10th entry of a column, so the column text ends without an empty
          // line. The number shown is the deck slot index + 1.
          if (deckCtr != 9) {
            ColA_names += "\n";
            ColA_cards += "\n";
          }
        } else if (deckCtr < 20) {
          ColB_names += (i + 1) + ". " + Plr.Decks[ i ].Name;
          ColB_cards += cCtrs[ i ] + "x";
          if (deckCtr != 19) {
            ColB_names += "\n";
            ColB_cards += "\n";
          }
        }
        deckCtr++;
      }
    }

    Txt.TF_align = 0;
    Txt.TF_wordWrap = false;
    Txt.TF_linebreakPix = 32; // linebreak size in pixels
    // deck names
    DiaTxt = "<fs24>" + ColA_names;
    Txt.RenderText(DiaTxt, -1, 0, 0, 600, 400, true, false);
    // Names render 600 wide, but only 376 columns are copied, so long names end before the count
    // column at x 402 (or 861 for column B).
    vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 18, 41, 0, 0, 376, 400);
    DiaTxt = "<fs24>" + ColB_names;
    Txt.RenderText(DiaTxt, -1, 0, 0, 600, 400, true, false);
    vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 477, 41, 0, 0, 376, 400);
    // deck count
    Txt.TF_align = 1;
    DiaTxt = "<fs24>" + ColA_cards;
    Txt.RenderText(DiaTxt, -1, 0, 0, 40, 400, true, false);
    vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 402, 41, 0, 0, 40, 400);
    DiaTxt = "<fs24>" + ColB_cards;
    Txt.RenderText(DiaTxt, -1, 0, 0, 40, 400, true, false);
    vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 861, 41, 0, 0, 40, 400);

    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 17 ].Pmap, 30, 6, 0, 0, 920, 408);

    // Eleven 30-row pieces form a divider at x 482 from y 49 to 379, between the two columns.
    for (i = 0; i < 11; i++) {
      vrs.BMD[ 6 ].DrawPix(482, 49 + (i * 30), 3, 184, 84, 16, 30, true);
    }
  }

  /**
   * Draws the on-screen keyboard in vrs.BMD[17], cleared to the 920×338 lower label size, and
   * copies it into that label at (30, 76). It has four rows of 13 letter glyphs, a row of 10
   * digits, and "spc" and "del" keys at the ends of the last row.
   */
  private static void DeckNameEditPanelText() {
    int i = 0;
    int j = 0;

    Pixmap.setBlending(Pixmap.Blending.None);
    vrs.BMD[ 17 ].Pmap.setColor(Color.CLEAR);
    vrs.BMD[ 17 ].Pmap.fillRectangle(0, 0, 920, 338);

    // draw letter keys
    for (i = 0; i < 13; i++) {
      // row 1 (uppercase)
      j = (0 + 32 + i) * 5;
      // Txt.Fnt holds five ints per glyph: entries 0 and 1 are the source position and entry 2 the
      // width. Subtracting half the width centres each glyph on x 52 + 68·i. The rows use glyph
      // entries 32–44, 45–57, 64–76 and 77–89, at y 13, 83, 153 and 223.
      vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 52 - (int) Math.round(Txt.Fnt[ j + 2 ] * 0.5f) + (i * 68), 13, Txt.Fnt[ j + 0 ], Txt.Fnt[ j + 1 ], Txt.Fnt[ j + 2 ], 37);
      // row 2 (uppercase)
      j = (13 + 32 + i) * 5;
      vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 52 - (int) Math.round(Txt.Fnt[ j + 2 ] * 0.5f) + (i * 68), 83, Txt.Fnt[ j + 0 ], Txt.Fnt[ j + 1 ], Txt.Fnt[ j + 2 ], 37);
      // row 1 (lowcase)
      j = (64 + i) * 5;
      vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 52 - (int) Math.round(Txt.Fnt[ j + 2 ] * 0.5f) + (i * 68), 153, Txt.Fnt[ j + 0 ], Txt.Fnt[ j + 1 ], Txt.Fnt[ j + 2 ], 37);
      // row 2 (lowcase)
      j = (77 + i) * 5;
      vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 52 - (int) Math.round(Txt.Fnt[ j + 2 ] * 0.5f) + (i * 68), 223, Txt.Fnt[ j + 0 ], Txt.Fnt[ j + 1 ], Txt.Fnt[ j + 2 ], 37);
    }
    // draw number keys
    for (i = 0; i < 10; i++) {
      j = (15 + i) * 5;
      // Digits use glyph entries 15–24 centred on 154 + 68·i, so this row starts 102 px further
      // right than the letters, leaving room for the space key at x 18.
      vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 0 ].Pmap, 154 - (int) Math.round(Txt.Fnt[ j + 2 ] * 0.5f) + (i * 68), 293, Txt.Fnt[ j + 0 ], Txt.Fnt[ j + 1 ], Txt.Fnt[ j + 2 ], 37);
    }

    // spacebar
    Txt.RenderText("spc", Txt.UIbtnCap_TF, 0, 0, 68, 40, true, false);
    // The space key occupies x 18–86 and the delete key x 834–902 on the digit row at y 294.
    vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 18, 294, 0, 0, 68, 40);

    // delkey
    Txt.RenderText("del", Txt.UIbtnCap_TF, 0, 0, 68, 40, true, false);
    vrs.BMD[ 17 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 818 + 16, 294, 0, 0, 68, 40);

    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 17 ].Pmap, 30, 76, 0, 0, 920, 338);

    // mouse pres write info for the textbox itself
    UI.ElementPres(102, 10, 670, 6, 51, 51);
  }


  private static void DeckStringPanelText() {
    String DiaTxt = "";
    int i = 0;

    DiaTxt = "Deckstrings can be used to store decks or\nimport decks from outside of the game.";
    Txt.RenderText(DiaTxt, Txt.Dialog_TF, 0, 0, 700, 80, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 100 + 40, 76 + 8, 0, 0, 700, 80);

    if (vrs.DstrError == 0) { // deckstring was created successfully
      i = vrs.EditDeckString.length();
      if (i < 42) DiaTxt = "<fs24>" + "\n" + vrs.EditDeckString;
      else if (i < 84) {
        DiaTxt = "<fs24>" + vrs.EditDeckString.substring(0, 42) + "\n" + vrs.EditDeckString.substring(42);
      } else {
        DiaTxt = "<fs24>" + vrs.EditDeckString.substring(0, 42) + "\n" + vrs.EditDeckString.substring(42, 84) + "\n" + vrs.EditDeckString.substring(84);
      }
    }
    // DstrError 1 replaces the deckstring lines with the 40-card error, keeping the same leading
    // empty line.
    if (vrs.DstrError == 1) DiaTxt = "<fs24>" + "\nERROR : decks need 40 cards or more.";

    Txt.SetTextFormat(Txt.Dialog_TF);
    Txt.TF_linebreakPix = 29; // linebreak size in pixels
    Txt.RenderText(DiaTxt, -1, 0, 0, 700, 120, true, false);
    Pixmap.setBlending(Pixmap.Blending.SourceOver);
    vrs.BMD[ 6 ].Pmap.drawPixmap(vrs.BMD[ 4 ].Pmap, 100 + 40, 157 + 9, 0, 0, 700, 120);
  }

}

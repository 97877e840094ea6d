/*
 * Loads, checks and holds one player's savegame in static state. SaveDataValidation splits
 * SaveDataString into numbered blocks. The per-block Init methods then decrypt each block, check
 * its layout and fall back to defaults on bad data, mostly recording a SaveProcError code, before
 * re-encrypting every field under a fresh session key kept in Iv_Key. Getters decrypt a field on
 * demand by prefixing Iv_Key, and most mutators re-encrypt the new value and raise SaveNeeded.
 * PlayerInit has to succeed before the other Init methods and accessors, since only it sets a
 * usable Iv_Key, and CardStockInit has to run before DecksInit, which parses the card stocks.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.fnc.DeckFnc;
import net.torlenix.hd3.fnc.EvtFnc;
import net.torlenix.hd3.fnc.FlgFnc;
import net.torlenix.hd3.io.Cry;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

// player data (savegame)
public class Plr {
  public static String SaveDataString = ""; // complete server save data string
  /**
   * Set by SaveDataValidation; true only when the whole block structure parsed and blocks 0 and 1
   * were both found.
   */
  public static boolean ValidSaveFormat = false;
  /**
   * Holds the latest error code, and later failures overwrite earlier ones. Block n mostly reports
   * codes from n00 upward, for example 3xx for decks; 1 to 7 are structural errors, GenBaseStock
   * uses 256 and 257, and a save newer than the client gets 99999.
   */
  public static int SaveProcError = 0;
  
  /**
   * Block IDs run from 0 to Bctr - 1; SaveDataValidation rejects any larger ID.
   */
  private static final int Bctr = 12; // block count
  public static final int MaxDecks = 36;
  public static final int MaxBstCtr = 21; // boost count
  public static final int MaxMrcCtr = 35; // merc count
  /**
   * Raw, still encrypted text of each block, indexed by block ID; filled by SaveDataValidation and
   * read by the Init methods.
   */
  private static String[] SaveBlocks = new String[Bctr];
  /**
   * Marks which block IDs appeared; a block ID that appears twice keeps the later text.
   */
  private static boolean[] ActiveBlocks = new boolean[Bctr];
  /**
   * Number of characters that encode each block's data length; block 0 has none and always carries
   * four data characters. Example: block 3 is read as a 2-char ID, 4 length chars, then that many
   * data chars.
   */
  private static final int[] Blens = {0, 2, 3, 4, 2, 2, 2, 2, 2, 2, 2, 2};

  public static boolean SaveNeeded = false;
  public static int SaveVersion = 0;
  public static String Username = "Guest";

  /**
   * Two 2-char seeds, IV then key, picked at random in PlayerInit. The encrypted fields below are
   * stored without them, and readers prepend Iv_Key so DecryptBlock can re-seed Cry before
   * decrypting.
   */
  private static String Iv_Key = ""; // crypto info
  private static String CurrLevel = ""; // player level
  private static String XPtoNext = ""; // exp to next level
  private static String UNUSED_DATA = ""; // UNUSED
  private static String TutProgress = ""; // tutorial progress (tutorial state)
  private static String Tokens_Merc = ""; // merc tokens
  private static String Tokens_Boost = ""; // boost tokens
  private static String GameplayStats = ""; // gameplay stats data
  private static String EventData_A = ""; // event data A (finished, active?)
  private static String EventData_B = ""; // event data B (infos, like reward card)
  private static String TraderOffers = ""; // trader offers
  private static String ExploreData = ""; // explore zones + cards
  private static String[] CardStocks = new String[9]; // card stocks (all races)
  /**
   * Copy count per global card ID (race * 400 + index), rebuilt by GenBaseStock; after a
   * single-race parse only that race's entries are filled.
   */
  private static int[] localStock = new int[9 * 400]; // active stock of card copies
  public static Deck[] Decks = new Deck[MaxDecks]; // decks
  public static int ActDeck = 0;
  private static String FlagShipData = ""; // flagship custom data string
  private static String FlagShipPresets = ""; // preset flagship cards
  private static String BattlePresets = ""; // battle presets (player cards)
  private static String BoostData = ""; // boost related data for savegame
  /**
   * Three active boost slots holding boost IDs, or -1 when a slot is empty.
   */
  public static int[] ActBsts = new int[3];
  public static Bsts[] Boosts = new Bsts[MaxBstCtr]; // array for runtime boost data
  private static String MercCards = ""; // current set of mercenary cards
  private static String MercBosses = ""; // defeated mercs, nibbles: defeated lvl ranges
  private static boolean MercMaxLevelExists = false;
  private static String MercMaxLevel = ""; // max non-defeated level

  /**
   * Indexed by card ID like localStock; GenMercBossLevels fills IDs race * 400 + 1 to race * 400 +
   * 40 and gives every other ID an encoded 0.
   */
  public static String[] MercBossLvls = new String[9 * 400]; // merc bosses lvl :: field space is intentional for easy access ..
  public static String MercCards_PUB = ""; // referenced from outside .. no direct access !!!
  
  public static boolean Cleanup = false;
  private static boolean CleanCardStocks = false;

  public static final int Unlock_flagship = 5;
  public static final int Unlock_unpredictable = 9;
  public static final int Unlock_events = 13;
  public static final int Unlock_mercenaries = 16;
  public static final int Unlock_boosts = 18;
  public static final int Unlock_trader = 20;
  
  /**
   * Returns the static state to its start values before a new save is read; afterwards Decks and
   * Boosts hold nulls until DecksInit and CombatBoostInit fill them, so DeckCount and the boost
   * code must wait for those.
   */
  public static void VarInits() {
    // reset
    SaveDataString = "";
    ValidSaveFormat = false;
    SaveProcError = 0;
    SaveBlocks = new String[Bctr];
    ActiveBlocks = new boolean[Bctr];
    SaveNeeded = false;
    SaveVersion = 0;
    Username = "Guest";
    Iv_Key = "";
    CurrLevel = "";
    XPtoNext = "";
    UNUSED_DATA = "";
    TutProgress = "";
    Tokens_Merc = "";
    Tokens_Boost = "";
    GameplayStats = "";
    EventData_A = "";
    EventData_B = "";
    TraderOffers = "";
    CardStocks = new String[9];
    localStock = new int[9 * 400];
    Decks = new Deck[MaxDecks]; // decks
    ActDeck = 0;
    FlagShipData = "";
    FlagShipPresets = "";
    BattlePresets = "";
    BoostData = "";
    ActBsts = new int[3];
    Boosts = new Bsts[MaxBstCtr];
    MercCards = "";
    MercBosses = "";
    MercMaxLevelExists = false;
    MercMaxLevel = "";

    MercBossLvls = new String[9 * 400];
    MercCards_PUB = "";
    Cleanup = false;
    CleanCardStocks = false;
  }
  
  /**
   * Takes card copies whose IDs have no card data out of the stored stocks; it only acts when
   * GenBaseStock flagged such IDs, and it clears both cleanup flags either way.
   */
  public static void ProcCleanup() {
    // fix save data problems
    Util.Trace("savegame cleanup ", "started");
    
    // card stocks: remove invalid card IDs
    if (CleanCardStocks) {
      int i = 0;
      // Parses all races without validation, so invalid IDs still show up in localStock and can be
      // counted.
      GenBaseStock(-1, false, false); // validate current local stock
      // Counts are gathered first because each SingleCardModify call re-parses and overwrites
      // localStock.
      int[] tmp = new int[9 * 400];
      for (i = 0; i < 9 * 400; i++) {
        tmp[i] = 0;
        if (localStock[i] > 0) {
          // check if card ID is invalid
          if (vrs.CardData[i].CardID == 0) {
            tmp[i] = localStock[i];
            Util.Trace("invalid card ID " + i + " ", tmp[i] + " copies");
          }
        }
      }
      for (i = 0; i < 9 * 400; i++) {
        if (tmp[i] > 0) {
          for (int x = 0; x < tmp[i]; x++) {
            // Only adding checks for card data, so a removal can take out an invalid ID, one copy
            // per call.
            SingleCardModify(i, false);
          }
        }
      }
      SaveNeeded = true;
    }
    
    CleanCardStocks = false;
    Cleanup = false;
  }
  
  /**
   * Only ID 1 is handled: it installs a fixed basic block as block 1 so that PlayerInit has data
   * to read; other IDs do nothing.
   */
  public static void InsertDefault(int ID) {
    if (ID == 1) {
      SaveBlocks[1] = "7sGY6320e543288355cfd3d66abe80549b50"; // default basic save block
      ActiveBlocks[1] = true;
    }
  }
  
  /**
   * Decrypts block 1, picks new session seeds and re-encrypts the six player fields under them.
   * The error paths 100 to 102 leave Iv_Key unset, and every later EncryptData call needs it.
   */
  public static void PlayerInit() {
    int i = 0;
    // reset 
    for (i = 0; i < 9; i++) {
      CardStocks[i] = "";
    }
    MercMaxLevelExists = false;
    
    if (ActiveBlocks[1]) {
      if (SaveBlocks[1].length() >= 36) {
        String dat = DecryptBlock(SaveBlocks[1]);
        // Block 1 holds six fixed-width fields of 3, 1, 3, 3, 2 and 3 chars, sliced below in that
        // order.
        if (dat.length() == 15) {
          // seeds range : 1 - 4095
          int iv = (int)Math.floor(Math.random() * 4095d) + 1;
          int key = (int)Math.floor(Math.random() * 4095d) + 1;
          Iv_Key = Msc.FixEncrLen(iv, 2) + Msc.FixEncrLen(key, 2);
          // Seeds Cry with the new session values so that the Encr calls below use the key now
          // stored in Iv_Key.
          Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
          UNUSED_DATA = Cry.Encr(dat.substring(0, 3));
          TutProgress = Cry.Encr(dat.substring(3, 4)); // Tutorial progress
          Tokens_Merc = Cry.Encr(dat.substring(4, 7)); // merc tokens
          Tokens_Boost = Cry.Encr(dat.substring(7, 10)); // boost tokens
          CurrLevel = Cry.Encr(dat.substring(10, 12));
          XPtoNext = Cry.Encr(dat.substring(12, 15));
        } else {
          SaveProcError = 102;
          Util.Trace("player init error 102 ", "processed datablock has wrong format");
        }
      } else {
        SaveProcError = 101;
        Util.Trace("player init error 101 ", "datablock can not be processed");
      }
    } else {
      SaveProcError = 100;
      Util.Trace("player init error 100 ", "datablock is not present");
    }
  }
  
  /**
   * Splits the decrypted stock block into nine per-race strings and stores each one re-encrypted.
   * Races that could not be parsed keep an empty default, so every race string exists after this
   * runs.
   */
  public static void CardStockInit() {
    Util.Trace("cardstock init ", "started");
    String[] tmpCrds = new String[9];
    for (int i = 0; i < 9; i++) {
      // Sixteen zeros are eight zero counts: an empty stock that passes GenBaseStock's length
      // check.
      tmpCrds[i] = "0000000000000000";
    }
    stockParse:
    {
      if (ActiveBlocks[2]) {
        if (SaveBlocks[2].length() >= 36) {
          String dat = DecryptBlock(SaveBlocks[2]);
          int len = dat.length();
          // Each race needs at least its 16-char count header, so nine races need 144 chars.
          if (len >= 144) { // 9 * 8 * 2 = 144
            int off = 0;
            int r = 0; // race ID
            int ctr = 0;
            for (r = 0; r < 9; r++) {
              if (len - off < 1 * 8 * 2) { // check minimum length 
                SaveProcError = 203;
                Util.Trace("cardstock init error 203 ", "processed datablock has wrong format");
                // Races parsed before this point keep their data; this race and the ones after it
                // stay empty.
                break stockParse;
              }
              ctr = 0;
              for (int c = 0; c < 8; c++) {
                // Sums the eight 2-char copy-count buckets to learn how many 2-char card IDs
                // follow. Example: counts 3 and 1 with the rest 0 give ctr 4, so this race takes
                // 16 + 8 = 24 chars.
                ctr += Msc.FixDecr(dat.substring(off + c * 2, off + 2 + c * 2));
              }
              if (len - off >= 16 + (ctr * 2)) { // enough chars for totals + card IDs present ?
                // Keeps exactly the header plus its IDs; any text after the ninth race is ignored.
                tmpCrds[r] = dat.substring(off, off + 16 + (ctr * 2));
                off += 16 + (ctr * 2);
              } else {
                SaveProcError = 204;
                Util.Trace("cardstock init error 204 ", "processed datablock has wrong format");
                break stockParse;
              }
            }
          } else {
            SaveProcError = 202;
            Util.Trace("cardstock init error 202 ", "processed datablock has wrong format");
          }
        } else {
          SaveProcError = 201;
          Util.Trace("cardstock init error 201 ", "datablock can not be processed");
        }
      } else {
        SaveProcError = 200;
        Util.Trace("cardstock init error 200 ", "datablock is not present");
      }
    }
    // apply fixed stocks even if above error occurs, default stock will render if string is empty
    for (int i = 0; i < 9; i++) {
      CardStocks[i] = EncryptData(tmpCrds[i]); // initialize empty race stocks
    }
  }
  
  /**
   * Splits block 3 into up to MaxDecks deck strings and then checks each deck. The stock parse it
   * triggers decrypts CardStocks, so CardStockInit must already have run; that parse also
   * publishes the stock to vrs.BaseStock before the decks are checked. Invalid decks are dropped
   * and the rest are packed to the front.
   */
  public static void DecksInit() {
    Util.Trace("decks init ", "started");
    int i = 0; // deck parsing ID
    int j = 0; // card parsing ID
    int nLen = 0; // name len
    int dLen = 0; // deckstr len
    boolean DeckError = false;
    
    for (i = 0; i < MaxDecks; i++) {
      // Every slot first gets a fresh Deck, so slots beyond the saved count stay inactive
      // defaults.
      Decks[i] = new Deck(); // default init (all inactive, default values)
    }
    ActDeck = 0; // use first deck by default
    parser:
    {
      if (ActiveBlocks[3]) {
        if (SaveBlocks[3].length() >= 36) {
          String dat = DecryptBlock(SaveBlocks[3]);
          int len = dat.length();
          if (len >= 1) {
            // One char gives the number of saved decks.
            int tmpCtr = Msc.FixDecr(dat.substring(0, 1));
            if (tmpCtr > 0) {
              int off = 1;
              int fLen = 0; // full deck datastring len
              for (i = 0; i < tmpCtr; i++) {
                if (len - off >= 2) { // check if at least datalen chars present
                  nLen = Msc.FixDecr(dat.substring(off, off + 1)); // decode namelen
                  if (len - off - 1 >= (nLen + 2)) { // enough 'room' for name len, name and 2 byte deckstr len ?
                    // Layout per deck: 1-char name length, the name, a 2-char deck string length,
                    // then the deck string.
                    dLen = Msc.FixDecr(dat.substring(off + 1 + nLen, off + 3 + nLen)); // decode deck len
                    
                    // Example: name length 4 and deck length 10 give fLen 3 + 4 + 10 = 17 chars.
                    fLen = 3 + nLen + dLen;
                    
                    if (len - off >= fLen) { // enough room for deck string ?
                      // DataStr keeps the length prefixes; the fields are split out again once the
                      // stocks are ready.
                      Decks[i].DataStr = dat.substring(off, off + fLen);
                      Decks[i].Active = true;
                    } else {
                      SaveProcError = 305;
                      Util.Trace("decks init error 305 ", "processed datablock has wrong format");
                      break parser;
                    }
                    off += fLen;
                  } else {
                    SaveProcError = 304;
                    Util.Trace("decks init error 304 ", "processed datablock has wrong format");
                    break parser;
                  }
                } else {
                  SaveProcError = 303;
                  Util.Trace("decks init error 303 ", "processed datablock has wrong format");
                  break parser;
                }
              }
            }
          } else {
            SaveProcError = 302;
            Util.Trace("decks init error 302 ", "processed datablock has wrong format");
          }
        } else {
          SaveProcError = 301;
          Util.Trace("decks init error 301 ", "datablock can not be processed");
        }
      } else {
        SaveProcError = 300;
        Util.Trace("decks init error 300 ", "datablock is not present");
      }
    }
    // basic datafields parsed, now verify card IDs etc
    GenBaseStock(-1, true, true); // validate currently saved stock and apply it globally
    // validate each card in each parsed deck
    for (i = 0; i < MaxDecks; i++) {
      if (Decks[i].Active) {
        nLen = Msc.FixDecr(Decks[i].DataStr.substring(0, 1));
        // Names store spaces as underscores.
        Decks[i].Name = Decks[i].DataStr.substring(1, 1 + nLen).replace("_", " "); // fix space repr
        dLen = Msc.FixDecr(Decks[i].DataStr.substring(1 + nLen, 3 + nLen));
        Decks[i].DeckStr = Decks[i].DataStr.substring(3 + nLen, 3 + nLen + dLen);
        
        // as DeckStrToCards uses TmpDeck and TmpBaseEng, we need to copy any unhandled TmpDeck
        // entries beforehand to prevent losing cards ..
        
        DeckFnc.DeckStrToCards(-1, Decks[i].DeckStr); // creates valid TmpDeck, BaseEng data at least
        
        // copy to deck cards
        for (j = 0; j < 60; j++) {
          // The shared vrs buffers are overwritten by the next deck's parse, so the copy must
          // happen within this same iteration.
          Decks[i].Cards[j] = vrs.TmpDeck[j];
        }
        Decks[i].BaseEng = vrs.TmpBaseEng; // copy BaseEng
        
        // calculate remaining deck data (races, itemamount, manacost) + check deck boundaries
        Decks[i].CalcCards();

        // A DstrError of 0 or more marks a failed check; the deck is dropped rather than repaired.
        if (vrs.DstrError >= 0) {
          Decks[i].Active = false;
          DeckError = true;
        }
      }
    }

    if (DeckError) {
      SaveProcError = 350;
      Util.Trace("decks init error 350 ", "invalid deck(s) present");
      int max = MaxDecks;
      // Moves later decks down over each inactive slot so active decks stay at the front in order.
      // max shrinks with each removal, so the loop ends even if trailing slots stay inactive, and
      // i steps back to recheck the deck moved into slot i.
      for (i = 0; i < max; i++) {
        if (!Decks[i].Active) {
          if (!Decks[i].Name.equals("")) {
            Util.Trace("Deck " + i + " invalid, name ", Decks[i].Name + " - datstr : " + Decks[i].DataStr);
          }
          for (j = i; j < MaxDecks - 1; j++) {
            Decks[j + 1].SwitchWith(j);
          }
          max--;
          if (!Decks[i].Active) {
              i--;
          }
        }
      }
    }
    // With no usable deck, ActDeck -1 marks that none can be selected.
    if (DeckCount() == 0) {
      ActDeck = -1;
    }
  }
  
  /**
   * Reads the current flagship data and the preset list from block 4, falls back to defaults, and
   * checks both with FlgFnc.ValFlagDat before storing them encrypted.
   */
  public static void FlagshipInit() {
    Util.Trace("flagship init ", "started");
    int i = 0;
    String flgStr = FlagDataString(true, false, false); // flagship data string DEFAULT
    String flgPre = "0"; // flagship presets, to be loaded from savegame
    if (ActiveBlocks[4]) {
      if (SaveBlocks[4].length() >= 36) {
        String dat = DecryptBlock(SaveBlocks[4]);
        int len = dat.length();
        // Layout: 14 chars of current flagship data, then a 1-char preset count and 15 chars per
        // preset, so a valid block is a multiple of 15. Example: two presets give 14 + 1 + 30 =
        // 45.
        if (len >= 15 && len % 15 == 0) {
          flgStr = dat.substring(0, 14);
          flgPre = dat.substring(14);
        } else {
          SaveProcError = 402;
          Util.Trace("flagship init error 402 ", "processed datablock has wrong format");
        }
      } else {
        SaveProcError = 401;
        Util.Trace("flagship init error 401 ", "datablock can not be processed");
      }
    } else {
      SaveProcError = 400;
      Util.Trace("flagship init error 400 ", "datablock is not present");
    }
    // validate flagship data
    FlgFnc.GenBaseStock();
    // FlgFnc.GenBaseStock runs just before this, the first ValFlagDat call here.
    if (!FlgFnc.ValFlagDat(flgStr)) {
      SaveProcError = 403;
      Util.Trace("flagship init error 403 ", "flagship data (" + flgStr + ") invalid, reverting to default");
      flgStr = FlagDataString(true, false, false); // DEFAULT
    }
    
    // validate presets (dont try to "repair")
    int preCtr = Msc.FixDecr(flgPre.substring(0, 1));
    // Each preset is a 1-char slot ID from 0 to 7 followed by 14 chars of flag data.
    if (preCtr > 0) {
      boolean[] ids = new boolean[8]; // to prevent duplicate IDs
      int id = 0;
      String pre = "";
      // If the count and the length disagree, all presets are dropped.
      if (flgPre.length() != 1 + preCtr * 15) {
        SaveProcError = 405;
        Util.Trace("flagship init error 405 ", "flagship preset data invalid, deleting");
        flgPre = "0";
      } else {
        for (i = 0; i < preCtr; i++) {
          id = Msc.FixDecr(flgPre.substring(1 + i * 15, 2 + i * 15));
          if (id >= 0 && id <= 7) {
            if (!ids[id]) {
              ids[id] = true;
              pre = flgPre.substring(2 + i * 15, 16 + i * 15);
              if (!FlgFnc.ValFlagDat(pre)) {
                // Swaps only this preset's 14 data chars for the default and keeps its slot ID and
                // the entries after it.
                String newPre = flgPre.substring(0, 2 + i * 15) + FlagDataString(true, false, false);
                if (i < preCtr - 1) {
                  newPre += flgPre.substring(16 + i * 15);
                }
                flgPre = newPre;
                SaveProcError = 408;
                Util.Trace("flagship init error 408 ", "single flagship preset data invalid, replacing with default");
              }
            } else {
              SaveProcError = 407;
              Util.Trace("flagship init error 407 ", "flagship preset data invalid, deleting");
              flgPre = "0";
              break;
            }
          } else {
            SaveProcError = 406;
            Util.Trace("flagship init error 406 ", "flagship preset data invalid, deleting");
            flgPre = "0";
            break;
          }
        }
      }
    } else {
      if (flgPre.length() != 1) {
        SaveProcError = 404;
        Util.Trace("flagship init error 404 ", "flagship preset data invalid, deleting");
        flgPre = "0";
      }
    }
    // apply
    FlagShipData = EncryptData(flgStr);
    FlagShipPresets = EncryptData(flgPre);
  }
  
  /**
   * Checks that block 5 holds 24 well-formed presets and keeps it whole; otherwise it stores 24
   * empty presets.
   */
  public static void BattlePresetInit() {
    Util.Trace("battle preset init ", "started");
    String presets = "000000000000000000000000"; // battle presets data, to be loaded from savegame
    if (ActiveBlocks[5]) {
      if (SaveBlocks[5].length() >= 36) {
        String dat = DecryptBlock(SaveBlocks[5]); // decrypted preset data
        int len = dat.length();
        if (len >= 24) {
          int off = 0;
          String subdat = "";
          boolean error = false;
          // Walks 24 entries: a first char that decodes to zero is a 1-char empty entry, and any
          // other is a 17-char entry. Example: 23 empty presets and one used one need 23 + 17 = 40
          // chars.
          for (int i = 0; i < 24; i++) { // expect to find 24 presets
            if (len - off >= 1) {
              subdat = dat.substring(off, off + 1);
              if (Msc.FixDecr(subdat) == 0) {
                off++;
              } else {
                if (len - off >= 17) {
                  off += 17;
                } else {
                  error = true;
                  break;
                }
              }
            } else {
              error = true;
              break;
            }
          }
          if (!error) {
            // The whole decrypted text is kept, including anything after the 24th entry.
            presets = dat;
          } else {
            SaveProcError = 503;
            Util.Trace("battle preset init error 503 ", "preset data has wrong format, deleting");
          }
        } else {
          SaveProcError = 502;
          Util.Trace("battle preset init error 502 ", "processed datablock has wrong format");
        }
      } else {
        SaveProcError = 501;
        Util.Trace("battle preset init error 501 ", "datablock can not be processed");
      }
    } else {
      SaveProcError = 500;
      Util.Trace("battle preset init error 500 ", "datablock is not present");
    }
    
    // apply
    BattlePresets = EncryptData(presets);
  }
  
  /**
   * Loads the three active boost slots and the boost records from block 6 into Boosts, checks slot
   * references, then rewrites BoostData from the checked state.
   */
  public static void CombatBoostInit() {
    Util.Trace("combat boost init ", "started");
    int i = 0;
    String dat = "";
    // Slots start empty so a failed parse leaves no active boost.
    ActBsts = new int[] { -1, -1, -1}; // fixed to 3 slots ..
    for (i = 0; i < MaxBstCtr; i++) {
      Boosts[i] = new Bsts();
    }
    boostParse:
    {
      if (ActiveBlocks[6]) {
        if (SaveBlocks[6].length() >= 36) {
          dat = DecryptBlock(SaveBlocks[6]);
          int len = dat.length();
          if (len >= 3) {
            for (i = 0; i < 3; i++) {
              // Slots are stored one higher so that 0 means empty; decoding 0 gives -1.
              ActBsts[i] = Msc.FixDecr(dat.substring(i, i + 1)) - 1;
            }
            if (len > 3) {
              // After the 3 slot chars, each boost record is a 2-char ID and 37 data chars, 39 in
              // all. Example: 81 chars hold 2 records.
              if ((len - 3) % 39 == 0) {
                int bCtr = (int)Math.floor((double)(len - 3) / 39d);
                int bid = 0;
                for (i = 0; i < bCtr; i++) {
                  bid = Msc.FixDecr(dat.substring(3 + i * 39, 5 + i * 39));
                  if (bid < 0 || bid >= MaxBstCtr) {
                    SaveProcError = 604;
                    Util.Trace("combat boost init error 604 ", "boost data contains invalid ID");
                    // Boosts parsed before the bad record stay active.
                    break boostParse;
                  } else {
                    if (!Boosts[bid].Active) {
                      Boosts[bid].Active = true;
                      Boosts[bid].DatStr = dat.substring(5 + i * 39, 42 + i * 39);
                    } else {
                      SaveProcError = 605;
                      Util.Trace("combat boost init error 605 ", "boost data contains unavailable ID");
                      break boostParse;
                    }
                  }
                }
              } else {
                SaveProcError = 603;
                Util.Trace("combat boost init error 603 ", "boost data contains extra chars");
              }
            }
          } else {
            SaveProcError = 602;
            Util.Trace("combat boost init error 602 ", "processed datablock has wrong format");
          }
        } else {
          SaveProcError = 601;
          Util.Trace("combat boost init error 601 ", "datablock can not be processed");
        }
      } else {
        SaveProcError = 600;
        Util.Trace("combat boost init error 600 ", "datablock is not present");
      }
    }
    // convert the boostdata string to readable values
    for (i = 0; i < MaxBstCtr; i++) {
      if (Boosts[i].Active) {
        Boosts[i].DataToBoost();
      }
    }
    // validate saved activeBoosts
    for (i = 0; i < 3; i++) {
      // Clears slots that point outside the table or at a boost that was not loaded, including
      // slots read before a parse error.
      if (ActBsts[i] < 0 || ActBsts[i] >= MaxBstCtr) {
        ActBsts[i] = -1;
      } else {
        if (!Boosts[ActBsts[i]].Active) {
          ActBsts[i] = -1;
        }
      }
    }
    // Passing true re-encodes the checked data without raising SaveNeeded.
    FullBoostDataString(true); // override save, apply validation fixes
  }
  
  /**
   * Reads the merc card list and the boss levels from block 7, removes merc entries without card
   * data, and stores both encrypted.
   */
  public static void MercenariesInit() {
    Util.Trace("mercenaries init ", "started");
    String dat = ""; // savegame data
    String mrcCards = "";
    String mrcBosses = "";
    int i = 0;
    for (i = 0; i < 9; i++) {
      // Default boss data: 40 one-char level entries per race, 360 chars for nine races.
      mrcBosses += "0000000000000000000000000000000000000000"; // default merc boss data per race
    }
    
    if (ActiveBlocks[7]) {
      if (SaveBlocks[7].length() >= 36) {
        dat = DecryptBlock(SaveBlocks[7]); // decrypted mercenary data
        int len = dat.length();
        if (len >= 361) { // mercs 0, bosses 360
          int mCtr = Msc.FixDecr(dat.substring(0, 1));
          // The block must be exactly 1 count char, 6 chars per merc and 360 boss chars. Example:
          // 2 mercs need 1 + 12 + 360 = 373 chars.
          if (len == 361 + mCtr * 6) { // exact chars for mCtr merc cards + bosses ?
            if (mCtr > 0) {
              mrcCards = dat.substring(1, 1 + mCtr * 6);
            }
            mrcBosses = dat.substring(1 + mCtr * 6);
          } else {
            SaveProcError = 703;
            Util.Trace("mercenaries init error 703 ", "processed datablock has wrong format");
          }
        } else {
          SaveProcError = 702;
          Util.Trace("mercenaries init error 702 ", "processed datablock has wrong format");
        }
      } else {
        SaveProcError = 701;
        Util.Trace("mercenaries init error 701 ", "datablock can not be processed");
      }
    } else {
      SaveProcError = 700;
      Util.Trace("mercenaries init error 700 ", "datablock is not present");
    }
    // validate save mercs, will remove entries if invalid
    int mctr = (int)Math.floor((double)mrcCards.length() / 6d);
    int cid = 0;
    for (i = 0; i < mctr; i++) {
      // The first 2 chars of each 6-char entry give its card ID; entries whose ID has no card data
      // are removed.
      cid = Msc.FixDecr(mrcCards.substring(0 + i * 6, 2 + i * 6));
      if (vrs.CardData[cid].CardID <= 0) {
        if (mctr == 1) {
          mrcCards = "";
        } else {
          if (i == 0) {
            // first
            mrcCards = mrcCards.substring(6);
            // Stepping i back and shrinking mctr rechecks the entry that moved into this position.
            i--;
            mctr--;
          } else if (i == mctr - 1) {
            // last
            mrcCards = mrcCards.substring(0, (mctr - 1) * 6);
          } else {
            // middle
           String tmpstr = mrcCards;
           mrcCards = tmpstr.substring(0, i * 6) + tmpstr.substring((i + 1) * 6);
           i--;
           mctr--;
          }
         SaveProcError = 704;
         Util.Trace("mercenaries init error 704 ", "invalid merc entry found");
        }
      }
    }
    // An empty merc list is kept as an empty string rather than encrypted, and GenMercCards and
    // AddMercCard test for that.
    if (mrcCards.length() == 0) {
      MercCards = "";
    } else {
      MercCards = EncryptData(mrcCards);
    }
    MercBosses = EncryptData(mrcBosses);
  }
  
  public static void GameplaystatsInit() {
    Util.Trace("gameplay stats init ", "started");
    // The default is 4 zeros plus seven 40-char rows; a saved block is accepted only at exactly
    // that 284-char size.
    String tmp = "0000";
    for (int i = 0; i < 7; i++) {
      tmp += "0000000000000000000000000000000000000000";
    }
    if (ActiveBlocks[8]) {
      if (SaveBlocks[8].length() >= 36) {
        String dat = DecryptBlock(SaveBlocks[8]);
        int len = dat.length();
        if (len == 284) { // 4 + 7*40
          tmp = dat;
        } else {
          SaveProcError = 802;
          Util.Trace("gameplay stats init error 802 ", "processed datablock has wrong format");
        }
      } else {
        SaveProcError = 801;
        Util.Trace("gameplay stats init error 801 ", "datablock can not be processed");
      }
    } else {
      SaveProcError = 800;
      Util.Trace("gameplay stats init error 800 ", "datablock is not present");
    }
    
    GameplayStats = EncryptData(tmp);
  }
  
  /**
   * Splits block 9 into event chains A and B and stores each encrypted, with "00" standing for an
   * empty chain.
   */
  public static void EventdataInit() {
    Util.Trace("event data init ", "started");
    String eventA = "00";
    String eventB = "00";
    
    if (ActiveBlocks[9]) {
      if (SaveBlocks[9].length() >= 36) {
        String dat = DecryptBlock(SaveBlocks[9]);
        int len = dat.length();
        // Each chain is a 2-char body length followed by the body, and it is kept with its prefix.
        if (len >= 4) { // 2 + 2 (what, if only single chain present ..)
          int off = 0;
          int bLen = Msc.FixDecr(dat.substring(0, 2));
          // For chain A the check also reserves 2 chars for chain B's length prefix. Example: bLen
          // 6 needs at least 10 chars.
          if (bLen == 0 || (bLen > 0 && len >= bLen + 4)) { // block is empty or complete
            if (bLen > 0) {
              eventA = dat.substring(0, 2 + bLen);
            }
            off += 2 + bLen;
            
            bLen = Msc.FixDecr(dat.substring(off, off + 2));
            // one chain could be omitted
            if (bLen == 0 || (bLen > 0 && len >= off + 2 + bLen)) { // block is empty or complete
              if (bLen > 0) {
                eventB = dat.substring(off, off + 2 + bLen);
              }
              off += 2 + bLen;
            } else {
              SaveProcError = 904;
              Util.Trace("event data init error 904 ", "processed datablock has wrong format");
            }
          } else {
            SaveProcError = 903;
            Util.Trace("event data init error 903 ", "processed datablock has wrong format");
          }
        } else {
          SaveProcError = 902;
          Util.Trace("event data init error 902 ", "processed datablock has wrong format");
        }
      } else {
        SaveProcError = 901;
        Util.Trace("event data init error 901 ", "datablock can not be processed");
      }
    } else {
      SaveProcError = 900;
      Util.Trace("event data init error 900 ", "datablock is not present");
    }
    EventData_A = EncryptData(eventA);
    EventData_B = EncryptData(eventB);
  }

  /**
   * Takes the decrypted trader block as it is when it has at least 7 chars, otherwise the 7-zero
   * default; failures here only log and leave SaveProcError untouched.
   */
  public static void TraderdataInit() {
    Util.Trace("trader data init ", "started");
    String tdrDat = "0000000";
    if (ActiveBlocks[10]) {
      if (SaveBlocks[10].length() >= 36) {
        String dat = DecryptBlock(SaveBlocks[10]);
        int len = dat.length();
        if (len >= 7) { // 7*1
          tdrDat = dat;
        } else {
          Util.Trace("trader error ", "processed datablock has wrong format");
        }
      } else {
        Util.Trace("trader error ", "datablock can not be processed");
      }
    } else {
      Util.Trace("trader error ", "datablock is not present");
    }
    
    TraderOffers = EncryptData(tdrDat);
  }
  
  /**
   * Keeps explore data of at least 73 chars, 45 of zone data and 28 of ustar data, with anything
   * after that kept as well; otherwise the zero default is used, and failures only log.
   */
  public static void ExploredataInit() {
    Util.Trace("explore data init ", "started");
    String xprDat = "0000000000000000000000000000000000000000000000000000000000000000000000000";
    if (ActiveBlocks[11]) {
      if (SaveBlocks[11].length() >= 36) {
        String dat = DecryptBlock(SaveBlocks[11]);
        int len = dat.length();
        if (len >= 73) { // zone data 45 + ustar data 28
          xprDat = dat;
        } else {
          Util.Trace("explore error ", "processed datablock has wrong format");
        }
      } else {
        Util.Trace("explore error ", "datablock can not be processed");
      }
    } else {
      Util.Trace("explore error ", "datablock is not present");
    }
    ExploreData = EncryptData(xprDat);
  }
  
  /**
   * Reads two 2-char seeds from the head of the text, re-seeds Cry with them and decrypts the
   * rest. Stored blocks carry their own seeds, and in-memory fields get them from Iv_Key.
   */
  private static String DecryptBlock(String dat) {
    int iv = 0;
    int key = 0;
    iv = Msc.FixDecr(dat.substring(0, 2));
    key = Msc.FixDecr(dat.substring(2, 4));
    Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
    return Cry.Decr(dat.substring(4));
  }

  /**
   * Re-seeds Cry from Iv_Key before each encryption, so results can be read back with
   * DecryptBlock(Iv_Key + result); this needs PlayerInit to have set Iv_Key.
   */
  private static String EncryptData(String dat) {
    int iv = Msc.FixDecr(Iv_Key.substring(0, 2));
    int key = Msc.FixDecr(Iv_Key.substring(2, 4));
    Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
    return Cry.Encr(dat);
  }  
  
  /**
   * Clears the block tables and walks SaveDataString once, copying each block's raw text into
   * SaveBlocks. It sets ValidSaveFormat and SaveProcError for the Init methods that follow.
   */
  public static void SaveDataValidation() { 
    // this is just a basic savegame format validation, no fields are validated, no data is parsed here
    Cleanup = false;
    CleanCardStocks = false;
    int i = 0;
    int len = 0;
    int off = 0;
    int block = 0;
    int chrs = 0;
    int dlen = 0;
    boolean done = false;

    // reset
    for (i = 0; i < Bctr; i++) {
      SaveBlocks[i] = "";
      ActiveBlocks[i] = false;
    }
    
    ValidSaveFormat = true;
    Util.Trace("basic savegame validation ", "started");
    len = SaveDataString.length();
    // Strings shorter than 78 chars are rejected before any block is read.
    if (len < 78) {
      ValidSaveFormat = false;
      Util.Trace("  error ", "invalid format length");
      SaveProcError = 1;
      return;
    }
    SaveVersion = 0;
    // A save that starts with block ID 00 holds its 4-char version right after it; any other start
    // leaves SaveVersion at 0.
    if (SaveDataString.length() >= 6 && SaveDataString.substring(0, 2).equals("00")) { // read version
      SaveVersion = Msc.FixDecr(SaveDataString.substring(2, 6));
    }
    
    // A save newer than this client is flagged with 99999 but is still parsed.
    if (SaveVersion > 313010) {SaveProcError = 99999;}
    
    Util.Trace("savegame version ", SaveVersion + " - client version : " + 313010);
    // Older saves are copied to a file named with their version before anything is rewritten; the
    // local store is used on Android and external storage elsewhere.
    if (SaveVersion < 313010) {
      // backup current savegame
      boolean FilePresent = false;
      if (vrs.OnAndroid) {
        FilePresent = Gdx.files.local("data/HD3save.hd3").exists();
      } else {
        FilePresent = Gdx.files.external("NULLLsaves/HD3/HD3save.hd3").exists();
      }
      Util.Trace("New client version detected - backing up current savegame to ", "HD3save_" + SaveVersion + ".hd3");
      if (FilePresent) {
        if (vrs.OnAndroid) {
          FileHandle source = Gdx.files.local("data/HD3save.hd3");
          source.copyTo(Gdx.files.local("data/HD3save_" + SaveVersion + ".hd3"));
        } else {
          FileHandle source = Gdx.files.external("NULLLsaves/HD3/HD3save.hd3");
          source.copyTo(Gdx.files.external("NULLLsaves/HD3/HD3save_" + SaveVersion + ".hd3"));
        }
      }
    }
    
    // Each pass reads a 2-char block ID, the block's length chars from Blens, and that many data
    // chars; the loop ends without error only when the last block ends exactly at the end of the
    // string.
    while (!done) {
      if (len - off >= 2) { // enough room for blockID ?
        block = Msc.FixDecr(SaveDataString.substring(off, off + 2));
        off += 2;
        if (block < Bctr) { // valid blockID ?
          chrs = Blens[block];
          dlen = -1;
          if (chrs > 0) { // block requires len-chars ?
            if (len - off >= chrs) { 
              dlen = Msc.FixDecr(SaveDataString.substring(off, off + chrs));
              off += chrs;
            } else {
              done = true;
              ValidSaveFormat = false;
              SaveProcError = 2;
              Util.Trace("  error ", "block ID " + block + " has not enough data for blocklen chars, " + chrs + " expected, " + (len - off) + " present");
              continue;
            }
          } else {
            if (block == 0) { // special case (only one 4-figure ID : version)
              dlen = 4;
            }
          }
          // A block whose length decodes to 0 stores nothing, and parsing goes on with the next
          // ID.
          if (dlen > 0) {
            if (len - off >= dlen) { // contains enough data chars ?
              SaveBlocks[block] = SaveDataString.substring(off, off + dlen);
              ActiveBlocks[block] = true;
              Util.Trace("extracted savegame datablock " + block + ", data length ", SaveBlocks[block].length() + "");
              if (len - off > dlen) {
                off += dlen;
              } else {
                done = true;
              }
            } else {
              done = true;
              ValidSaveFormat = false;
              SaveProcError = 3;
              Util.Trace("  error ", "block ID " + block + " has not enough chars for datablock, " + chrs + " expected, " + (len - off) + " present");
            }
          }
        } else {
          done = true;
          ValidSaveFormat = false;
          SaveProcError = 4;
          Util.Trace("  error ", "invalid block value");
        }
      } else {
        done = true;
        ValidSaveFormat = false;
        SaveProcError = 5;
        Util.Trace("  error ", "extra unexpected data");
      }
    }
    
    // Blocks 0 and 1 are required; the others may be missing, and their Init methods then use
    // defaults.
    if (ValidSaveFormat && !ActiveBlocks[0]) {
      ValidSaveFormat = false;
      SaveProcError = 6;
      Util.Trace("  error ", "block 0 is missing");
    }
    if (ValidSaveFormat && !ActiveBlocks[1]) {
      ValidSaveFormat = false;
      SaveProcError = 7;
      Util.Trace("  error ", "block 1 is missing");
    }
    
    Util.Trace("basic savegame validation ", "completed - valid : " + ValidSaveFormat);
    if (!ValidSaveFormat) {
      Util.Trace("invalid savegame format, error code " + SaveProcError + ", data ", SaveDataString);
    }
  }

  /**
   * Example: level 10 gives 60 + 30 = 90.
   */
  public static int MaxBoostScore() {
    return 60 + 3 * Level();
  }
  /**
   * Each accessor of this kind prepends Iv_Key so DecryptBlock can re-seed Cry, then decodes the
   * fixed-width number.
   */
  public static int Level() {
    return Msc.FixDecr(DecryptBlock(Iv_Key + CurrLevel));
  }
  /**
   * Returns the XP gathered within the current level, which GainXp compares with FullXPtoLevel.
   */
  public static int XPtoNextLvl() {
    return Msc.FixDecr(DecryptBlock(Iv_Key + XPtoNext));
  }
  public static int BoostTokens() {
    return Msc.FixDecr(DecryptBlock(Iv_Key + Tokens_Boost));
  }
  public static int Get_UNUSED_DATA() {
    return Msc.FixDecr(DecryptBlock(Iv_Key + UNUSED_DATA));
  }
  public static int GetTutProgress() {
    return Msc.FixDecr(DecryptBlock(Iv_Key + TutProgress));
  }
  public static int MercTokens() {
    return Msc.FixDecr(DecryptBlock(Iv_Key + Tokens_Merc));
  }
  /**
   * Needs Decks filled by DecksInit, since the entries are null right after VarInits.
   */
  public static int DeckCount() {
    int ctr = 0;
    for (int i = 0; i < MaxDecks; i++) {
      if (Decks[i].Active) {
        ctr++;
      }
    }
    return ctr;
  }
  public static String RacialStockString(int race) {
    return DecryptBlock(Iv_Key + CardStocks[race]);
  }
  /**
   * Card IDs are global: race = cID / 400, so ID 826 lies in race 2. Only that race is re-parsed
   * before the lookup.
   */
  public static int CardCopyCount(int cID) {
    int race = (int)Math.floor((double)cID / 400d);
    GenBaseStock(race, false, false);
    return localStock[cID];
  }
  /**
   * A race from 0 to 8 parses just that race, and any other value parses all nine. error checks
   * owned IDs against card data and flags cleanup, and global copies the result into
   * vrs.BaseStock.
   */
  public static void GenBaseStock(int race, boolean error, boolean global) {
    // parses the racial stock strings into localStock
    int i = 0;
    int j = 0;
    int val = 0;
    int[] siz = new int[8];
    String dat = "";
    int errCode = 0;
    int off = 0;
    boolean[] procStrs = new boolean[9]; // per default false
    if (race >= 0 && race <= 8) {
      for (i = 0; i < 9; i++) {
        procStrs[i] = false;
      }
      procStrs[race] = true;
    } else {
      for (i = 0; i < 9; i++) {
        procStrs[i] = true;
      }
    }
    // The whole table is cleared even for a single race, so other races read as 0 afterwards.
    for (i = 0; i < 9 * 400; i++) {
      localStock[i] = 0;
    }
    for (int stck = 0; stck < 9; stck++) {
      if (procStrs[stck]) {
        // check this structure to set localstock values
        dat = DecryptBlock(Iv_Key + CardStocks[stck]);
        // The expected length is the 16-char header plus 2 chars per listed ID; on a mismatch this
        // race is skipped.
        val = 16;
        for (i = 0; i < 8; i++) {
          siz[i] = Msc.FixDecr(dat.substring(i * 2, i * 2 + 2));
          val += (2 * siz[i]);
        }
        if (dat.length() != val) {
          errCode = 256;
          Util.Trace("cardstock basestock creation error 256 ", "processed racestock has wrong format");
        } else {
          off = 16;
          for (i = 0; i < 8; i++) {
            if (siz[i] > 0) {
              for (j = 0; j < siz[i]; j++) {
                val = Msc.FixDecr(dat.substring(off, off + 2));
                off += 2;
                // Bucket i holds cards owning i + 1 copies. Example: an ID listed in the third
                // bucket gets 3.
                localStock[val] = i + 1;
              }
            }
          }
          // add any 'free' commons of this race to localstock
          for (i = 1; i < 400; i++) {
            // Commons (rarity 0) with card data count as owned once even when the string does not
            // list them; index 0 of each race is skipped.
            if (vrs.CardData[i + stck * 400].CardID > 0 && vrs.CardData[i + stck * 400].Rarity == 0) {
              if (localStock[i + (stck * 400)] < 1) {
                localStock[i + (stck * 400)] = 1;
              }
            }
          }
        }
      }
    }
    if (error) {
      // verify stocks (pay attention: vrs.CardData needs to be occupied, so prog is active)
      for (i = 0; i < 9 * 400; i++) {
        if (localStock[i] > 0) {
          // check if card ID is invalid
          if (vrs.CardData[i].CardID == 0) {
            localStock[i] = 0;
            errCode = 257;
            Util.Trace("cardstock basestock creation error 257 ", "invalid card ID (" + i + ") found");
            // Only localStock is corrected here, so ProcCleanup is flagged to strip the invalid
            // copies from the stored strings.
            Cleanup = true;
            CleanCardStocks = true;
          }
        }
      }
    }
    // Error codes reach SaveProcError only when validation was requested.
    if (error && errCode > 0) {
      SaveProcError = errCode;
    }
    if (global) {
      for (i = 0; i < 9 * 400; i++) {
        vrs.BaseStock[i] = localStock[i];
      }
    }
  }
  /**
   * Refreshes the decrypted merc list in MercCards_PUB; each entry is 6 chars, made of card ID,
   * aff and val fields of 2 chars each.
   */
  public static void GenMercCards() {
    if (MercCards.length() == 0) {
      MercCards_PUB = "";
    } else {
      MercCards_PUB = DecryptBlock(Iv_Key + MercCards);
    }
  }
  public static String MercBossDataString() {
    return DecryptBlock(Iv_Key + MercBosses);
  }
  /**
   * Builds the boss levels on first use; later calls reuse the stored maximum until PlayerInit or
   * VarInits clears the flag.
   */
  public static int MaxMercBossLevel() {
    if (!MercMaxLevelExists) {
      GenMercBossLevels();
    }
    return Msc.FixDecr(DecryptBlock(Iv_Key + MercMaxLevel));
  }
  public static void GenMercBossLevels() {
    int i = 0;
    int maxBlvl = 0;
    // Card IDs without a boss read as level 0.
    String notavail = Msc.RndEncr(0);
    for (i = 0; i < 3600; i++) {
      MercBossLvls[i] = notavail;
    }
    String dat = DecryptBlock(Iv_Key + MercBosses);
    int blocksize = 40; // boss entries per race
    int val = 0;

    for (int r = 0; r < 9; r++) {
      for (i = 0; i < blocksize; i++) {
        // Boss i of race r reads char r * 40 + i of the boss string and is stored for card ID r *
        // 400 + 1 + i.
        val = Msc.FixDecr(dat.substring(r * blocksize + i, r * blocksize + i + 1));
        if (val > 51) {
          val = 51;
        }
        // Tracks the highest (value - 1) * 3. Example: a boss value of 51 gives 150, and the
        // stored maximum becomes 147 after the final minus 3.
        if ((val - 1) * 3 > maxBlvl) {
          maxBlvl = (val - 1) * 3;
        }
        MercBossLvls[1 + r * 400 + i] = Msc.RndEncr(val);
      }
    }
    // ensure that the spawn cards have avail mercs at least at level 1 (lvl status 0 = defeated !!)
    int[] spwns = { 28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218 }; // spawn card IDs, races 0 - 8
    for (i = 0; i < 9; i++) {
      if (Msc.RndDecr(MercBossLvls[spwns[i]]) < 1) {
        MercBossLvls[spwns[i]] = Msc.RndEncr(1);
      }
    }
    MercMaxLevelExists = true;
    // Example: if every value is 0 or 1 the maximum stays 0, and subtracting 3 is clamped back to
    // 0.
    maxBlvl -= 3;
    if (maxBlvl < 0) {
      maxBlvl = 0;
    }
    MercMaxLevel = EncryptData(Msc.FixEncr(maxBlvl));
  }
  /**
   * true returns the current flagship data and false the raw preset list.
   */
  public static String FlagShipDataStrings(boolean current) {
    if (current) {
      return DecryptBlock(Iv_Key + FlagShipData);
    } else {
      return DecryptBlock(Iv_Key + FlagShipPresets);
    }
  }
  /**
   * Starts from the default, whose first 2-char field is card ID 3218. With def false it returns
   * the stored data, only if ValFlagDat accepts it when validate is set, and then may call GenData
   * for the stored card ID.
   */
  public static String FlagDataString(boolean def, boolean genData, boolean validate) {
    String flgdat = Msc.FixEncr(3218) + "0300" + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095); // default flagship data
    if (!def) {
      String tmp = DecryptBlock(Iv_Key + FlagShipData);
      if (validate) {
        if (FlgFnc.ValFlagDat(tmp)) {
          flgdat = tmp;
          if (genData) {
            int crdID = Msc.FixDecr(flgdat.substring(0, 2));
            FlgFnc.GenData(crdID);
          }
        }
      } else {
        flgdat = tmp;
      }
    }
    return flgdat;
  }
  /**
   * A negative pID returns the raw list of a 1-char count plus 15-char entries. Otherwise it
   * returns the matching slot's 14 data chars, where the last match wins, and falls back to the
   * default for a missing or invalid preset.
   */
  public static String FlagPresetData(int pID) {
    // can validate pID to return default value .. called from flagship render, pre should already be validated
    String flgpre = DecryptBlock(Iv_Key + FlagShipPresets);
    if (pID >= 0) {
      String dat = "";
      int ctr = Msc.FixDecr(flgpre.substring(0, 1));
      boolean found = false;
      int p = 0;
      int idx = 0;
      for (p = 0; p < ctr; p++) {
        idx = Msc.FixDecr(flgpre.substring(1 + p * 15, 2 + p * 15));
        if (idx == pID) {
          found = true;
          dat = flgpre.substring(2 + p * 15, 16 + p * 15);
        }
      }
      if (found) {
        if (!FlgFnc.ValFlagDat(dat)) {
          dat = FlagDataString(true, false, false); // def flagd
        }
      } else {
        dat = FlagDataString(true, false, false); // def flagd
      }
      return dat;
    } else {
      return flgpre;
    }
  }
  public static String BattlePresetString() {
    return DecryptBlock(Iv_Key + BattlePresets);
  }
  public static String BoostDataString() {
    return DecryptBlock(Iv_Key + BoostData);
  }
  public static String StatsDataString() {
    return DecryptBlock(Iv_Key + GameplayStats);
  }
  /**
   * ID 0 selects chain A, 1 chain B, and any other ID gives an empty string.
   */
  public static String EventDataString(int ID) {
    String dat = "";
    if (ID == 0) {
      dat = DecryptBlock(Iv_Key + EventData_A);
    }
    if (ID == 1) {
      dat = DecryptBlock(Iv_Key + EventData_B);
    }
    return dat;
  }
  public static String TraderDataString() {
    return DecryptBlock(Iv_Key + TraderOffers);
  }
  
  /**
   * Chain A is a 2-char length followed by 3-char event IDs, so at least 5 chars means one ID.
   * Example: 11 chars give (11 - 2) / 3 = 3 IDs.
   */
  public static boolean HasCompletedEvent(int ID) {
    boolean HCE = false;
    String adat = DecryptBlock(Iv_Key + EventData_A);
    if (adat.length() >= 5) {
      int ctr = (int)Math.floor((double)(adat.length() - 2) / 3d);
      int eID = 0;
      for (int i = 0; i < ctr; i++) {
        eID = Msc.FixDecr(adat.substring(2 + i * 3, 5 + i * 3));
        if (eID == ID) {
          HCE = true;
          break;
        }
      }
    }
    Util.Trace("plr has completed event ID " + ID + " ", HCE + "");
    return HCE;
  }
  /**
   * Level 0 needs 25 XP. Below 80 the cost is round(level * 10 * (3 + level / 4)); for example
   * level 4 gives 40 * 4 = 160. From 80 it is level * 10 * (22 + (level - 79) * 3), so level 80
   * needs 800 * 25 = 20000.
   */
  public static int FullXPtoLevel() {
    int plrlvl = Level();
    int xp = 0;
    if (plrlvl == 0) {xp = 25; } // very first XP, level 0 -> 1
    else {
      if (plrlvl < 80) {
        xp = (int)Math.round((double)(plrlvl * 10) * (3.0d + 0.25d * (double)plrlvl));
      } else {
        xp = Math.round(plrlvl * 10 * (22 + (plrlvl - 79) * 3));
      }
    }
    return xp;
  }
  public static String GetExploreData() {
    return DecryptBlock(Iv_Key + ExploreData);
  }
  /**
   * Type 0 replaces the 45 zone chars, type 1 the 28 chars after them, and type 2 everything from
   * position 73; types 0 and 1 are ignored unless dat has exactly that length.
   */
  public static void UpdateExploreData(int type, String dat) {
    if (type == 0 && dat.length() == 15 * 3) { // zone data
      String xprFull = DecryptBlock(Iv_Key + ExploreData);
      String XprNew = dat + xprFull.substring(45);
      ExploreData = EncryptData(XprNew);
      SaveNeeded = true;
    }
    if (type == 1 && dat.length() == 7 * 4) { // ustar data
      String xprFull = DecryptBlock(Iv_Key + ExploreData);
      String XprNew = xprFull.substring(0, 45) + dat + xprFull.substring(73);
      ExploreData = EncryptData(XprNew);
      SaveNeeded = true;
    }
    if (type == 2) { // crystal + weapon data
      String xprFull = DecryptBlock(Iv_Key + ExploreData);
      String XprNew = xprFull.substring(0, 73) + dat;
      ExploreData = EncryptData(XprNew);
      SaveNeeded = true;
    }
  }
  /**
   * Stores progress 1 without raising SaveNeeded.
   */
  public static void Tutorial_Visited() {
    TutProgress = EncryptData("1");
  }
  
  public static void SaveOffersData(String dat) {
    TraderOffers = EncryptData(dat);
    SaveNeeded = true;
  }
  /**
   * The length prefix divided by 3 gives the ID count. After adding one, substring(2, ctr * 3 - 1)
   * spans exactly the old IDs. Example: prefix 6 holds two IDs, ctr becomes 3 and chars 2 to 8 are
   * kept; then the new 3-char ID is appended and the prefix becomes 9.
   */
  public static void EventCompletion_A(int ID) {
    String adat = DecryptBlock(Iv_Key + EventData_A);
    int ctr = (int)Math.floor((double)Msc.FixDecr(adat.substring(0, 2)) / 3d);
    ctr++;
    String origDat = "";
    if (ctr > 1) {
      origDat = adat.substring(2, ctr * 3 - 1);
    }
    origDat += Msc.FixEncrLen(ID, 3);
    String dat = Msc.FixEncrLen(ctr * 3, 2) + origDat;
    EventData_A = EncryptData(dat);
    SaveNeeded = true;
  }
  /**
   * Removes chain A IDs that match no loaded event record; records with EvStatus 0 or above count,
   * keyed by the first 4 chars of their EvData.
   */
  public static void CleanupEventData() {
    String adat = DecryptBlock(Iv_Key + EventData_A);
    int actr = (int)Math.floor((double)Msc.FixDecr(adat.substring(0, 2)) / 3d);
    if (actr == 0) {
      return;
    }
    
    int i = 0;
    int j = 0;
    int recCtr = 0;
    for (i = 0; i < EvtFnc.EvCtr; i++) {
      if (EvtFnc.EvStatus[i] >= 0) {
        recCtr++;
      }
    }
    int[] recIDs = new int[recCtr];
    j = 0;
    for (i = 0; i < EvtFnc.EvCtr; i++) {
      if (EvtFnc.EvStatus[i] >= 0) {
       recIDs[j] = Msc.FixDecr(EvtFnc.EvData[i].substring(0, 4));
       j++;
      }
    }
    
    int[] aIDs = new int[actr]; // active evt ids
    for (i = 0; i < actr; i++) {
      aIDs[i] = Msc.FixDecr(adat.substring(2 + i * 3, 5 + i * 3));
    }
    
    boolean exists = false;
    boolean update = false;
    for (i = 0; i < actr; i++) {
      exists = false;
      for (j = 0; j < recCtr; j++) {
        if (aIDs[i] == recIDs[j]) {
          exists = true;
        }
      }
      if (!exists) {
        aIDs[i] = -1;
        update = true;
      }
    }
    
    if (update) {
      int newCtr = 0;
      String newDat = "";
      for (i = 0; i < actr; i++) {
        if (aIDs[i] >= 0) {
          newCtr++;
          newDat += Msc.FixEncrLen(aIDs[i], 3);
        }
      }
      // The rebuilt prefix is 3 chars per kept ID.
      EventData_A = EncryptData(Msc.FixEncrLen(newCtr * 3, 2) + newDat);
      SaveNeeded = true;
    }
  }
  /**
   * At most one level is gained per call, and leftover XP carries over. Example: level 4 with 150
   * XP gaining 30 reaches 180 against a cost of 160, giving level 5 with 20 XP. Level 120 is the
   * cap and sets XP to 0.
   */
  public static void GainXp(int amnt) { // player level, xp to next
    int plrlvl = Level();
    if (plrlvl < 120) {
      int plrXPtonext = XPtoNextLvl();
      int fullXPtonext = FullXPtoLevel();
      if (plrXPtonext + amnt >= fullXPtonext) {
        plrXPtonext = plrXPtonext + amnt - fullXPtonext;
        plrlvl++;
        if (plrlvl == 120) {
          plrXPtonext = 0;
        }
        CurrLevel = EncryptData(Msc.FixEncr(plrlvl));
        XPtoNext = EncryptData(Msc.FixEncr(plrXPtonext));
      } else {
        plrXPtonext += amnt;
        XPtoNext = EncryptData(Msc.FixEncr(plrXPtonext));
      }
      SaveNeeded = true;
    }
  }
  public static void SaveStatsData(String dat) {
    GameplayStats = EncryptData(dat);
    SaveNeeded = true;
  }
  /**
   * An empty list is kept unencrypted as an empty string.
   */
  public static void SaveMercCards(String dat) {
    if (dat.length() == 0) {
      MercCards = "";
    } else {
      MercCards = EncryptData(dat);
    }
    SaveNeeded = true;
  }
  /**
   * Refreshes MercCards_PUB, finds the first entry whose three 2-char fields all match, and
   * re-encrypts the list without it; if nothing matches, nothing changes.
   */
  public static void RemoveMercCard(String recMrc) {
    int i = 0;
    int mid = Msc.FixDecr(recMrc.substring(0, 2));
    int maff = Msc.FixDecr(recMrc.substring(2, 4));
    int mval = Msc.FixDecr(recMrc.substring(4, 6));
    GenMercCards(); // remove from pub-storage, save to encrypted main
    int ctr = (int)Math.floor((double)MercCards_PUB.length() / 6d);
    int loc = -1;
    for (i = 0; i < ctr; i++) {
      if (Msc.FixDecr(MercCards_PUB.substring(i * 6, 2 + i * 6)) == mid && Msc.FixDecr(MercCards_PUB.substring(2 + i * 6, 4 + i * 6)) == maff && Msc.FixDecr(MercCards_PUB.substring(4 + i * 6, 6 + i * 6)) == mval) {
        loc = i;
        break;
      }
    }
    if (loc >= 0) {
      String mrcDat = "";
      if (loc > 0) {
        mrcDat = MercCards_PUB.substring(0, loc * 6);
      }
      if (loc < ctr - 1) {
        mrcDat += MercCards_PUB.substring(6 + loc * 6, ctr * 6);
      }
      if (mrcDat.length() == 0) { 
        MercCards = "";
      } else {
        MercCards = EncryptData(mrcDat);
      }
      SaveNeeded = true;
    }
  }
  /**
   * The incoming 2-char fields are RndEncr-coded; each one is decoded and re-coded as a plain
   * 2-char field before being appended.
   */
  public static void AddMercCard(String recMrc) {
    String dat = Msc.FixEncrLen(Msc.RndDecr(recMrc.substring(0, 2)), 2); // encrypt ID (again, we've carried slightly encr data)
    dat += Msc.FixEncrLen(Msc.RndDecr(recMrc.substring(2, 4)), 2); // encrypt aff
    dat += Msc.FixEncrLen(Msc.RndDecr(recMrc.substring(4, 6)), 2); // encrypt val
    String mrcStr = ""; 
    if (MercCards.length() == 0) {mrcStr = dat; } else {
      mrcStr = DecryptBlock(Iv_Key + MercCards) + dat;
    }
    MercCards = EncryptData(mrcStr);
    SaveNeeded = true;
  }
  /**
   * Reads the 40 bosses per race back out of MercBossLvls in the order GenMercBossLevels wrote
   * them, so the string can be parsed again the same way, and refreshes the cached maximum.
   */
  public static void FullMercBossData() { // rebuilds the merc boss save data from the lvl array
    String dat = "";
    int maxBlvl = 0;
    int blocksize = 40;
    int lvl = 0;
    for (int r = 0; r < 9; r++) {
      for (int b = 0; b < blocksize; b++) {
        lvl = Msc.RndDecr(MercBossLvls[1 + r * 400 + b]);
        if (lvl > 51) {
          lvl = 51;
        }
        // Example: a value of 5 gives (5 - 1) * 3 = 12, which becomes 9 after the final minus 3.
        if ((lvl - 1) * 3 > maxBlvl) {
          maxBlvl = (lvl - 1) * 3;
        }
        dat += Msc.FixEncr(lvl);
      }
    }
    MercBosses = EncryptData(dat);
    MercMaxLevelExists = true;
    maxBlvl -= 3;
    if (maxBlvl < 0) {
      maxBlvl = 0;
    }
    MercMaxLevel = EncryptData(Msc.FixEncr(maxBlvl));
    SaveNeeded = true;
  }

  /**
   * Writes the three slots, each stored one higher with 0 for empty, then a 2-char ID and 37 data
   * chars for each active boost: the layout CombatBoostInit reads. A record of the wrong length is
   * only logged.
   */
  public static void FullBoostDataString(boolean overrideSave) {
    String dat = "";
    int i = 0;
    for (i = 0; i < 3; i++) {
      if (ActBsts[i] >= 0 && ActBsts[i] < MaxBstCtr) {
        dat += Msc.FixEncr(ActBsts[i] + 1);
      } else {
        dat += "0"; // ignore a boost, if invalid
      }
    }
    for (i = 0; i < MaxBstCtr; i++) {
      if (Boosts[i].Active) {
        Boosts[i].BoostToData();
        dat += Msc.FixEncrLen(i, 2) + Boosts[i].DatStr;
        if (Boosts[i].DatStr.length() != 37) {
          Util.Trace("boost data for boost ID " + i + " wrong length ", Boosts[i].DatStr + " --> len = " + Boosts[i].DatStr.length());
        }
      }
    }
    BoostData = EncryptData(dat);
    if (!overrideSave) {
      SaveNeeded = true;
    }
  }
  public static void SaveBattlePresets(String dat) {
    BattlePresets = EncryptData(dat);
    SaveNeeded = true;
  }
  /**
   * Invalid input is replaced by the default before it is stored.
   */
  public static void SaveFlagship(String dat) {
    if (!FlgFnc.ValFlagDat(dat)) {
      dat = FlagDataString(true, false, false); // validate input, replace if invalid
    }
    FlagShipData = EncryptData(dat);
    SaveNeeded = true;
  }
  /**
   * An existing slot has its 14 data chars overwritten in place; a new slot is appended and the
   * 1-char count raised by one.
   */
  public static void AddFlagPreset(int slot, String dat) {
    if (!FlgFnc.ValFlagDat(dat)) {
      dat = FlagDataString(true, false, false);
    }
    int p = 0;
    int pos = -1;
    int idx = 0;
    String flgpre = DecryptBlock(Iv_Key + FlagShipPresets); // decrypt + comp
    String newpre = "";
    int ctr = Msc.FixDecr(flgpre.substring(0, 1));
    for (p = 0; p < ctr; p++) {
      idx = Msc.FixDecr(flgpre.substring(1 + p * 15, 2 + p * 15));
      if (idx == slot) {
        pos = 2 + p * 15;
        break;
      }
    }
    if (pos >= 0) {
      newpre = flgpre.substring(0, pos) + dat + flgpre.substring(pos + 14);
    } else {
      newpre = Msc.FixEncr(ctr + 1) + flgpre.substring(1) + Msc.FixEncr(slot) + dat;
    }
    FlagShipPresets = EncryptData(newpre);
    SaveNeeded = true;
  }
  /**
   * Adds are refused for IDs without card data; an add at 8 copies or a removal at 0 is ignored.
   * Otherwise the race's stock string is rebuilt from localStock.
   */
  public static void SingleCardModify(int cID, boolean add) { // adds or removes a single card copy in the racial stock
    if (vrs.CardData[cID].CardID < 1 && add) {
      Util.Trace("ERROR in SingleCardModify ", "invalid cID received : " + cID);
    } else {
      int race = (int)Math.floor((double)cID / 400d);
      GenBaseStock(race, false, false);
      boolean validrequest = true;
      if (add) {
        if (localStock[cID] >= 8) {
          validrequest = false;          
        }
      } else {
        if (localStock[cID] == 0) {
          validrequest = false;
        }
      }
      if (validrequest) {
        int i = 0;
        int c = 0;
        if (add) {
          localStock[cID] += 1; 
        } else {
          localStock[cID] -= 1;
        }
        int[] ctrs = new int[8];
        String[] subs = new String[] {"", "", "", "", "", "", "", ""};
        // Sorts each owned card into a bucket by copy count, with IDs coming out in ascending
        // order within each bucket. Example: card 405 with 2 copies goes to bucket 1 of race 1.
        for (i = 0 + (race * 400); i < 400 + (race * 400); i++) {
          if (localStock[i] > 0) {
            c = localStock[i] - 1;
            if (c > 7) {
              c = 7; // max 8 copies per cards
            }
            ctrs[c]++;
            subs[c] += Msc.FixEncrLen(i, 2);
          }
        }
        String dat = "";
        // Writes the eight 2-char counts first, then the IDs of the non-empty buckets: the layout
        // GenBaseStock expects.
        for (i = 0; i < 8; i++) {
          if (ctrs[i] > 0) {
            dat += Msc.FixEncrLen(ctrs[i], 2);
          } else {
            dat += "00";
          }
        }
        for (i = 0; i < 8; i++) {
          if (ctrs[i] > 0) { 
            dat += subs[i];
          }
        }
        CardStocks[race] = EncryptData(dat);
        SaveNeeded = true;
      }
    }
  }
  /**
   * Adds t to the stored count, so a negative t spends tokens.
   */
  public static void ModBoostTokens(int t) {
    int newT = BoostTokens() + t;
    String newTfix = Msc.FixEncr(newT);
    Tokens_Boost = EncryptData(newTfix);
    SaveNeeded = true;
  }
  /**
   * Same as ModBoostTokens, for merc tokens.
   */
  public static void ModMercTokens(int t) {
    int newT = MercTokens() + t;
    String newTfix = Msc.FixEncr(newT);
    Tokens_Merc = EncryptData(newTfix);
    SaveNeeded = true;
  }
}

/*
 * Runs one account flow end to end by starting the server and the game, then clicking screen
 * coordinates through Hdl and waiting for a game status with a time limit. The steps depend on
 * each other: registering sets Plr.Username, which the login form reuses, and the sync only works
 * once logged in. Send returns the feedback code of each server round trip.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.io.ActFnc;
import net.torlenix.hd3.rdr.Dia;

// Register, log in, upload then download the save, typed on the account screen's own keyboard, against the stand-in
public class AccountTest {
    @Test
    public void RegisterLoginUploadDownload() throws Exception {
        Hdl.StartServer();
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        Hdl.Click(430, 667); // Account
        assertTrue(Hdl.RunTo(702, 10000));

        Hdl.Click(950, 427); // register
        // The empty form fails validation locally, shown by FieldValidate 1 and the validation
        // dialog.
        Hdl.Click(650, 427); // an empty form is refused before sending
        assertEquals(Dia.AcctValidationError, vrs.DialogBox);
        assertEquals(1, ActFnc.FieldValidate);
        // Closes the validation dialog at the same spot Send uses.
        Hdl.Click(800, 665);
        Type(0, "tester_1");
        Hdl.Click(800, 199); Type(1, "Secret9");
        Hdl.Click(800, 269); Type(1, "Secret9");
        Hdl.Click(800, 339); Type(2, "t1@mail.test");
        assertEquals(100, Send(650, 427));
        assertEquals("tester_1", Plr.Username);

        // log in: the user name is filled in; a wrong password with "remember" on, then the right one with it off
        File pwd = new File(Hdl.Dir(), "pwd.hd3");
        Hdl.Click(800, 427);
        Type(1, "Wrong99");
        // Turns remember on, so pwd.hd3 is written even though the login then fails with 152.
        Hdl.Click(1090, 307);
        assertEquals(152, Send(650, 427));
        assertFalse(ActFnc.LoggedIn);
        assertTrue(pwd.exists());
        // The seven deletes remove Wrong99, 7 chars, before the right password is typed.
        Type(1, "<<<<<<<Secret9");
        // Clicking again turns remember off, and the successful login then removes the file.
        Hdl.Click(1090, 307);
        assertEquals(151, Send(650, 427));
        assertTrue(ActFnc.LoggedIn);
        assertFalse(pwd.exists());

        // upload at level 0, gain a level, download: level 0 is back and the level 1 save is the backup
        Hdl.Click(650, 427); // sync
        Hdl.Click(500, 427);
        assertEquals(450, Send(935, 665));
        // 30 XP takes level 0 to 1, and SaveGame writes that level 1 save, which the download
        // later keeps as the backup.
        Plr.GainXp(30);
        Sve.SaveGame();
        assertEquals(1, Plr.Level());
        Hdl.Click(650, 427);
        Hdl.Click(800, 427);
        assertEquals(400, Send(935, 665));
        // After the dialog closes the feedback reads 500, not the 400 that Send saw.
        assertEquals(500, ActFnc.OperationFeedback);
        assertEquals(0, Plr.Level());
        assertTrue(new File(Hdl.Dir(), "HD3save_backup.hd3").exists());
    }

    // click, wait for the server's answer, close its dialog; gives the feedback code
    private static int Send(int x, int y) throws Exception {
        Hdl.Click(x, y);
        assertTrue(Hdl.RunTo(702, 20000));
        // Read before the dialog is closed, since closing it can change the code.
        int fb = ActFnc.OperationFeedback;
        Hdl.Click(800, 665);
        return fb;
    }


    // keys of the on-screen keyboard (0 user name, 1 password, 2 e-mail); '<' deletes
    private static void Type(int kb, String s) {
        for (char c : s.toCharArray()) {
            // Letters sit in rows at 123+54 per position, lowercase at 595 and uppercase at 655,
            // e.g. c at 231.
            if (c >= 'a' && c <= 'z') { Hdl.Click(123 + 54 * (c - 'a'), 595); }
            if (c >= 'A' && c <= 'Z') { Hdl.Click(123 + 54 * (c - 'A'), 655); }
            // The digit row starts at 501 on the user name keyboard and at 123 on the others.
            if (c >= '0' && c <= '9') { Hdl.Click((kb == 0 ? 501 : 123) + 54 * (c - '0'), 715); }
            if (c == '_') { Hdl.Click(kb == 0 ? 1041 : 1257, 715); }
            if (c == '.') { Hdl.Click(717, 775); }
            if (c == '@') { Hdl.Click(771, 775); }
            if (c == '<') { Hdl.Click(1257, 775); }
        }
    }
}

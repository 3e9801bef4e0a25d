/*
 * Loads seven tone-format tunes from /ott resources into static Sound fields and plays them on
 * request. All loads run in one try block, so an exception on any file leaves that field and every
 * later one null, and the exception is only printed. Most play methods call stopAll first so the
 * new sound replaces a running one. playTitle, playWinRound and playEndGame play without stopping
 * anything.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.midlet.MIDlet;

public class SoundManager {

    static Sound titleSound;
    static Sound hiscoreSound;
    static Sound breakSound;
    static Sound bounceSound;
    static Sound powerSound;
    static Sound winRoundSound;
    static Sound endGameSound;
    int loopCounter = 0;
    int soundIndex = 0;

    public SoundManager(MIDlet game) {

         try {
         // One buffer serves all seven loads, because each load copies what it reads into its own
         // stream before the next load starts.
         byte [] sResource = new byte[1000]; // longer files are read through it in pieces

         titleSound = loadSound(game, "/ott/title.ott", sResource);
         hiscoreSound = loadSound(game, "/ott/hiscore.ott", sResource);
         breakSound = loadSound(game, "/ott/break.ott", sResource);
         bounceSound = loadSound(game, "/ott/bounce.ott", sResource);
         powerSound = loadSound(game, "/ott/power.ott", sResource);
         winRoundSound = loadSound(game, "/ott/winround.ott", sResource);
         endGameSound = loadSound(game, "/ott/endgame.ott", sResource);
         

      } catch (Exception e1) {
         e1.printStackTrace();
      }

    }

   public static Sound loadSound(MIDlet game,String soundFileLocation, byte[] sResource) throws Exception {
      byte[] b = null;
      DataInputStream sin = new DataInputStream(game.getClass().getResourceAsStream(soundFileLocation));
      // Reads to the end of the file, at most sResource.length bytes at a time. The sound is built
      // from exactly the bytes read.
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      int availableBytes;
      while ((availableBytes = sin.read(sResource)) != -1) {
         out.write(sResource, 0, availableBytes);
      }
      b = out.toByteArray();
      Sound s = new Sound(b, Sound.FORMAT_TONE);
      sin.close();
      return s;
   }

    /**
     * Stops six of the seven sounds. titleSound is not among them, so a title tune keeps playing
     * when an effect starts.
     */
    public void stopAll() {
        endGameSound.stop();
        hiscoreSound.stop();
        breakSound.stop();
        bounceSound.stop();
        powerSound.stop();
        winRoundSound.stop();
    }

    public void playTitle() {
      playSound(titleSound);
    }

    public void playHiscore() {
        stopAll();
      playSound(hiscoreSound);
    }

   public void playBreak() {
        stopAll();
      playSound(breakSound);
    }

     public void playBounce() {
        stopAll();
      playSound(bounceSound);
    }

     public void playPower() {
        stopAll();
      playSound(powerSound);
    }

     public void playWinRound() {
      playSound(winRoundSound);
    }

    public void playEndGame() {
      playSound(endGameSound);
    }
    
    public void playSound(Sound s){
      // Plays only when getState returns something other than 0; play(1) asks for a single loop.
      if(s.getState()!=0){
         s.play(1);
      }
    }
}

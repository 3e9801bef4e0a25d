/*
 * Starts the game by showing the GameCanvas, and runs high-score name entry. showHighScoreForm
 * replaces the canvas with a form whose Save command is handled by commandAction. That handler
 * saves the score with the entered name, reloads the scores, unpauses the canvas in the high-score
 * state and shows it again.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet implements CommandListener {

    public Display display = Display.getDisplay(this);
    public GameCanvas game = new GameCanvas(this);
    private Form highScoreForm;
    TextField nameField;
    private Command saveCommand;

    protected void startApp() {
        display.setCurrent(game);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        System.gc();
        display.setCurrent(null);
    }

    public void exitGame() {
        destroyApp(true);
        notifyDestroyed();
    }
    
       public void showHighScoreForm() {
        highScoreForm = new Form("    High Score    ");
        highScoreForm.append("Please Enter Name");
        // Maximum size 3, so no more than three characters of name reach saveScore.
        nameField = new TextField("","", 3, TextField.ANY);
        highScoreForm.append(nameField);
        
        saveCommand = new Command("Save",Command.BACK,1);
        highScoreForm.addCommand(saveCommand);
        
        highScoreForm.setCommandListener(this);
       
        display.setCurrent(highScoreForm);
    }
    
    
     public void commandAction(Command cmd, Displayable disp) {
    // Save is the only command added and has type BACK, so this test matches it. Any other command
    // skips saving but still returns to the canvas.
    if(cmd.getCommandType() == Command.BACK){
     
       game.saveScore(GameScreen.difficulty, GameScreen.score, GameCanvas.insertIndex,nameField.getString());
       game.loadScores();
     
       game.paused = false;
       game.state = GameCanvas.LS_HIGHSCORES;
    }      
    
   
   
    display.setCurrent(game);
   
      System.gc();
   }
     
}

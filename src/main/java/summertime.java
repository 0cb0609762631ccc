/*
 * Plays an audio file while a circle wanders the 800x600 window as a random walk, with an image
 * drawn in the lower right each frame, and exits once 40 seconds have passed. Each frame nudges
 * the last colour, size and heading by small random amounts, moves five pixels along the heading
 * and turns inward near the edges. setup must create the player and image before draw uses them.
 */
import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PImage;

public class summertime extends PApplet {

	Minim minim;
	AudioPlayer player;

	float MAX_ANGLE_CHANGE = PI / 16;
	int MAX_COLOR_CHANGE = 10;
	int MAX_SIZE_CHANGE = 5;
	int MAX_DISTANCE_CHANGE = 20;
	int MAX_SIZE = 80;
	int MIN_SIZE = 5;
	PImage watermark;
	int[] lastColor;
	int[] newColor;
	int lastSize;
	int newSize;
	int x;
	int y;
	float angle;
	
	public void setup() {
		lastColor = new int[3];
		newColor = new int[3];
		size(800, 600);
		smooth();
		lastColor[0] = 128;
		lastColor[1] = 128;
		lastColor[2] = 128;
		lastSize = MAX_SIZE;
		x = width/2;
		y = height/2;
		angle = PI / 2;
		watermark = loadImage("desire.png");
	    minim = new Minim(this);
	    
	    player = minim.loadFile("africans_are_back.mp3");
	    
	    player.play();
	}
	
	public void draw() {
		if (millis() >= 40000) {
			exit();
		}
		newColor[0] = changeColorValue(lastColor[0]);
		newColor[1] = changeColorValue(lastColor[1]);
		newColor[2] = changeColorValue(lastColor[2]);
		fill(newColor[0], newColor[1], newColor[2]);
		// Both names now share one array, so later frames read and write the same three values;
		// this works because each channel is read before it is replaced.
		lastColor = newColor;
		newSize = changeSizeValue(lastSize);
		lastSize = newSize;
		angle += random(-MAX_ANGLE_CHANGE, MAX_ANGLE_CHANGE);
		// The cast truncates towards zero, so a heading of PI/3 gives 5*0.5 = 2.5 and moves x by
		// 2.
		x += (int) (5*cos(angle));
		y += (int) (5*sin(angle));
		if (x > width) {
			x = width;
		} else if (x < 0) {
			x = 0;
		}
		if (y > height) {
			y = height;
		} else if (y < 0) {
			y = 0;
		}
		// near an edge or corner: head back towards the inside
		if (x > width - 10) {
			if (y > height - 10) {
				// bottom right
				angle = 5 * PI / 4;
			} else if (y < 10) {
				// top right
				angle = 3 * PI / 4;
			} else {
				// right
				angle = PI;
			}
		} else if (x < 10) {
			if (y > height - 10) {
				// bottom left
				angle = 7 * PI / 4;
			} else if (y < 10) {
				// top left
				angle = PI / 4;
			} else {
				//left
				angle = 0;
			}
		} else {
			if (y > height - 10) {
				// bottom
				angle = 3 * PI / 2;
			} else if (y < 10) {
				// top
				angle = PI / 2;
			}
		}
		ellipse(x, y, newSize, newSize);
		// With the 800x600 window this places a 390x190 image at (400, 400).
		image(watermark, width/2, 2*height/3, width/2 - 10, 1*height/3 - 10);
	}
	
	public void stop() {
	    player.close();
	    minim.stop();
	    
	    super.stop();
	}
	
	public int changeColorValue(int value) {
		// The random step is in [-10, 10) and truncates to -9..9, so 250 plus 9.7 becomes 259 and
		// then clamps to 255.
		value += (int) random(-MAX_COLOR_CHANGE, MAX_COLOR_CHANGE);
		if (value < 64) {
			value = 64;
		} else if (value > 255) {
			value = 255;
		}
		return value;
	}
	
	public int changeSizeValue(int value) {
		value += (int) random(-MAX_SIZE_CHANGE, MAX_SIZE_CHANGE);
		if (value < MIN_SIZE) {
			value = MIN_SIZE;
		} else if (value > MAX_SIZE) {
			value = MAX_SIZE;
		}
		return value;
	}
	
	public static void main(String args[]) {
		PApplet.main(new String[] { "--bgcolor=#FFFFFF", "summertime" });
	}
}

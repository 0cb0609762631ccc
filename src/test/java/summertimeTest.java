/*
 * JUnit tests for a Processing sketch: one calls its value helpers on an unstarted instance, the
 * others launch it with runSketch, wait for frames, then check its walker position, heading, audio
 * player and stop behavior.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import processing.core.PApplet;

public class summertimeTest {

	/**
	 * Polls every 50 ms, at most 200 times (about ten seconds), until 30 frames are drawn, failing
	 * otherwise.
	 */
	summertime started() throws InterruptedException {
		summertime sketch = new summertime();
		PApplet.runSketch(new String[] { "--bgcolor=#FFFFFF", "summertime" }, sketch);
		for (int i = 0; i < 200 && sketch.frameCount < 30; i++) {
			Thread.sleep(50);
		}
		assertTrue(sketch.frameCount >= 30);
		return sketch;
	}

	@Test
	public void valuesStayInBoundsAndDriftByLittle() throws Exception {
		summertime sketch = new summertime();
		// Extreme inputs land on the limits: color 0 gives 64 and 300 gives 255; size clamps to
		// MIN_SIZE and MAX_SIZE.
		assertEquals(64, sketch.changeColorValue(0));
		assertEquals(255, sketch.changeColorValue(300));
		assertEquals(sketch.MIN_SIZE, sketch.changeSizeValue(0));
		assertEquals(sketch.MAX_SIZE, sketch.changeSizeValue(200));
		// Run 1000 times so that any varying output must stay within 9 for color and 4 for size.
		for (int i = 0; i < 1000; i++) {
			assertTrue(Math.abs(sketch.changeColorValue(128) - 128) <= 9);
			assertTrue(Math.abs(sketch.changeSizeValue(40) - 40) <= 4);
		}
	}

	@Test
	public void startsPlaysAndWalks() throws Exception {
		summertime sketch = started();
		assertNotNull(sketch.watermark);
		assertTrue(sketch.player.length() > 0);
		assertTrue(sketch.player.position() > 0);
		assertTrue(sketch.x != sketch.width/2 || sketch.y != sketch.height/2);
		assertTrue(sketch.x >= 0 && sketch.x <= sketch.width && sketch.y >= 0 && sketch.y <= sketch.height);
	}

	@Test
	public void turnsBackFromEdgesAndCorners() throws Exception {
		summertime sketch = started();
		// noLoop stops the animation thread so only the test calls draw; the sleep lets a frame in
		// progress finish.
		sketch.noLoop();
		Thread.sleep(200);
		int w = sketch.width, h = sketch.height;
		int[][] places = { { w, h/2 }, { w, h }, { w, 0 }, { 0, h/2 }, { 0, h }, { 0, 0 }, { w/2, h }, { w/2, 0 } };
		// Expected headings in quarters of pi, e.g. the right edge (w, h/2) expects 4, i.e. PI,
		// pointing left; the corner (0, 0) expects 1, i.e. PI/4.
		float[] quartersOfPi = { 4, 5, 3, 0, 7, 1, 6, 2 };
		for (int i = 0; i < places.length; i++) {
			sketch.x = places[i][0];
			sketch.y = places[i][1];
			sketch.draw();
			assertEquals(quartersOfPi[i] * PApplet.PI / 4, sketch.angle, 0);
			assertTrue(sketch.x >= 0 && sketch.x <= w && sketch.y >= 0 && sketch.y <= h);
		}
	}

	@Test
	public void stopEndsDrawingAndPlaying() throws Exception {
		summertime sketch = started();
		assertTrue(sketch.player.isPlaying());
		sketch.stop();
		Thread.sleep(200);
		// Both values must stay frozen across the further 300 ms wait.
		int frames = sketch.frameCount, position = sketch.player.position();
		Thread.sleep(300);
		assertEquals(frames, sketch.frameCount);
		assertEquals(position, sketch.player.position());
	}
}

package com.ixrorex.rw.autosave;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/** Saves the regatta every minute, unless suspended while splits are captured; its own manager */
public class AutoSaver {
	public static final AutoSaver INSTANCE = new AutoSaver();

	private ReentrantLock saveLock = new ReentrantLock();
	private Timer timer;
	private boolean suspended;

	public AutoSaver getAutoSaveManager() {
		return this;
	}

	/** Runs the save every minute, holding the save lock; a save is skipped while suspended */
	public void activate(Runnable save) {
		timer = new Timer("AutoSaver", true);
		timer.schedule(new TimerTask() {
			public void run() {
				if (saveLock.tryLock()) {
					try {
						save.run();
					} finally {
						saveLock.unlock();
					}
				}
			}
		}, 60000, 60000);
	}

	public boolean isActivated() {
		return timer != null;
	}

	/**
	 * Waits up to the seconds for a save in progress to end, then holds off saves until resume().
	 * @return false when the save did not end in time
	 */
	public boolean suspend(int seconds) throws InterruptedException {
		suspended = saveLock.tryLock(seconds, TimeUnit.SECONDS);
		return suspended;
	}

	public void resume() {
		if (suspended) {
			suspended = false;
			saveLock.unlock();
		}
	}
}

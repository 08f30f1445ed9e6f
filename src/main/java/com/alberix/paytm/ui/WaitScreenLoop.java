/*
 * Drives the wait animation. While WaitCanvas.busy stays true, it advances the owner's frame
 * counter, pauses 100 ms and refreshes whichever screen WaitCanvas.phase names. Clearing busy ends
 * the loop at its next check.
 */
package com.alberix.paytm.ui;

final class WaitScreenLoop implements Runnable {
	private final WaitCanvas owner;
	WaitScreenLoop(WaitCanvas owner) {
		this.owner=owner;
	}
	public final void run() {
		try{
			while (WaitCanvas.busy) {
				WaitCanvas.incrementCounter(owner);
				// The counter wraps at 6, the number of frames. With the 100 ms sleep, one cycle
				// takes about 0.6 s.
				if (WaitCanvas.getCounter(owner) == 6)
					WaitCanvas.resetCounter(owner, 0);
				try {Thread.sleep(100);} catch(InterruptedException e) {}
				// Phases without a branch, such as 4 or 5, only advance the counter. The page for
				// the current phase must exist; a null page throws, and the catch below ends the
				// loop.
				if (WaitCanvas.phase == 1) {
					owner.main.loginPage.refresh();
				} else if (WaitCanvas.phase == 2)
					owner.main.registrationPage.refresh();
				else if (WaitCanvas.phase == 3) {
					System.out.println("Mobile Recharge Wait Screen");
					owner.main.mobileRechargeScreen.refresh();
				} else if (WaitCanvas.phase == 6) {
					owner.main.allPaymentOptions.refresh();
				} else if (WaitCanvas.phase == 7) {
					owner.main.creditCardPaymentPage.refresh();
				} else if (WaitCanvas.phase == 8) {
					owner.main.otpRechargeScreen.refresh();
				} else if (WaitCanvas.phase == 9) {
					owner.main.fullPaytmCashPage.refresh();
				} else if (WaitCanvas.phase == 10) {
					owner.main.promoCodeInputPage.redraw();
				} else if (WaitCanvas.phase == 11) {
					owner.main.otpRechargeScreenCommonMsg.refresh();
				}
			}
		}catch(Exception e){
			System.out.println("Exception:------------------------- "+e);
		}
	}
}

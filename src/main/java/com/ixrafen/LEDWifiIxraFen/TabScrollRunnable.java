/*
 * Smoothly scrolls the tab strip to scrollTarget, read when the runnable runs rather than when it
 * is built, with a vertical offset of 0.
 */
package com.ixrafen.LEDWifiIxraFen;

final class TabScrollRunnable implements Runnable {
    final LEDControlTabFragmentActivityBase base;

    TabScrollRunnable(LEDControlTabFragmentActivityBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        base.tabScroll.smoothScrollTo(base.scrollTarget, 0);
    }
}

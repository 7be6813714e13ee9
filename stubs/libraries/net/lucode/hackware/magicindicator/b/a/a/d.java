// Stand-in for MagicIndicator's IPagerTitleView (name kept as the app calls it): a tab title View; View.setSelected marks the current tab.
package net.lucode.hackware.magicindicator.b.a.a;

public interface d {
}

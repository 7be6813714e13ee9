// Stand-in for MagicIndicator's IPagerTitleView: a tab title View; View.setSelected marks the current tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty here; MagicIndicator's version declares onSelected, onDeselected, onEnter and onLeave.
 */
public interface IPagerTitleView {
}

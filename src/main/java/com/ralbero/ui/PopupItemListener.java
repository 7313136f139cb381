/*
 * Selects on the ComboBox the first item identical (==) to the picked value, then dismisses the
 * popup even when nothing matched.
 */
package com.ralbero.ui;

final class PopupItemListener implements ValueListener {

  final PopupList owner;
  PopupItemListener(PopupList owner){
    this.owner=owner;
  }
  @Override
  public final void onValue(Object value) {

    for(int i=0;i<owner.items.size();i++){
      if(owner.items.elementAt(i)==value){
        //selected item found
        owner.owner.setSelectedIndex(i);
        break;
      }
    }
    owner.dismiss();

  }

}

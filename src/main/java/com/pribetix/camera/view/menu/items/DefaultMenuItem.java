/*
 * A bare item subclass that passes null to the base constructor and sets no host, listener or
 * entries; its protected constructor limits who can create one.
 */
package com.pribetix.camera.view.menu.items;

import com.pribetix.camera.view.menu.item.AbstractMenuItem;

public class DefaultMenuItem extends AbstractMenuItem {
    protected DefaultMenuItem() {
        super(null);
    }
}

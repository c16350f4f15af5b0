/*
 * Binds an entity's fields to a prepared statement's positional parameters 1 through 5, with index
 * choosing the entity type: 0 for shortcuts, anything else for status-bar app config.
 */
package app.data;

public final class EntityInsertAdapter extends q5.a_2 {
    
    public EntityInsertAdapter(int index) {
        super();
        this.index = index;
    }
    
    /**
     * t binds the string fields and b the numeric ones, in table column order. Passing an entity
     * that doesn't match index throws ClassCastException at the cast.
     */
    public final void P(j2.c_2 statement, Object entity) {
        switch (index) {
            case 0:
                AppShortcutEntity appShortcutEntity = (AppShortcutEntity)entity;
                statement.t(1, appShortcutEntity.key);
                statement.t(2, appShortcutEntity.packageName);
                statement.t(3, appShortcutEntity.shortcutName);
                statement.t(4, appShortcutEntity.shortcutIconFilePath);
                statement.t(5, appShortcutEntity.clickIntentUri);
                break;
            default:
                StatusBarAppConfigEntity statusBarAppConfigEntity = (StatusBarAppConfigEntity)entity;
                statement.t(1, statusBarAppConfigEntity.packageName);
                // The boolean goes in as an integer, true as 1 and false as 0, which getAll turns
                // back into a boolean with != 0.
                statement.b(2, (long) (statusBarAppConfigEntity.useGlobalSettings ? 1 : 0));
                statement.t(3, statusBarAppConfigEntity.colorMethod);
                statement.b(4, statusBarAppConfigEntity.accentColor);
                statement.b(5, statusBarAppConfigEntity.backgroundColor);
                break;
        }
    }
    
    public final int index;
    
}

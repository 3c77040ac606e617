/*
 * Writes the names of two classes into the given map, each under its own key.
 */
package app.ui;

import java.util.HashMap;

public abstract class ClassNameRegistry {
    
    public static void putClassNames(
            final Class nodeBaseType , final HashMap classRegistry ,
            final String blendModeBaseKey , final Class blendClassDef ,
            final String blendMode1Key ) {
        
        classRegistry.put(blendModeBaseKey,nodeBaseType.getName());
        
        // Runs second, so if both keys are equal this name replaces the first one.
        classRegistry.put( blendMode1Key, blendClassDef.getName() );
    }
}

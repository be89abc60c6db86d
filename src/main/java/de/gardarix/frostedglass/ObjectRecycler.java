/*
 * Keeps released objects in one list per runtime class so they can be handed out again instead of
 * being newly created. allocate returns null when no instance of the requested class is waiting,
 * so the caller must then create one itself. release files an instance under its getClass(), so a
 * subclass instance is never returned for its superclass.
 */
package de.gardarix.frostedglass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recycling stack for objects that need to be allocated fast and cheap.
 */
public class ObjectRecycler {
    protected static ObjectRecycler sharedInstance;

    protected Map instanceListForType = new HashMap();

    public static ObjectRecycler getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new ObjectRecycler();
        }
        return sharedInstance;
    }

    public Object allocate(Class type) {
        List instanceList = (List) instanceListForType.get(type);
        if (instanceList == null || instanceList.isEmpty()) {
            // no instance available
            return null;
        }
        // Taking from the end treats the list as a stack and avoids shifting elements.
        return instanceList.remove(instanceList.size()-1);
    }

    public void release(Object instance) {
        Class type = instance.getClass();
        List instanceList = (List) instanceListForType.get(type);
        if (instanceList == null) {
            instanceList = new ArrayList();
            instanceListForType.put(type, instanceList);
        }
        instanceList.add(instance);
    }
}

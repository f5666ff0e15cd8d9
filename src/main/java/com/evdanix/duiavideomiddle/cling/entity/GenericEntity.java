/*
 * Holds a typed result next to the ActionInvocation it belongs to. Unlike ActionEntity, getValue
 * returns the separate value field, not the action. The constructors without a value leave it null
 * until setValue is called.
 */
package com.evdanix.duiavideomiddle.cling.entity;

import com.evdanix.duiavideomiddle.cling.callback.ValueHolder;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;

public class GenericEntity<T> implements ValueHolder<T> {

        private ActionInvocation action;
        private UpnpResponse message;
        private String label;
        private T value;

        /**
         * Package-private like the three-argument form. Outside this package only the (action,
         * value) constructor is directly reachable; subclasses expose the others.
         */
        GenericEntity(ActionInvocation action) {
            this.action = action;
        }

        public GenericEntity(ActionInvocation action, T value) {
            this.action = action;
            this.value = value;
        }

        GenericEntity(ActionInvocation action, UpnpResponse message, String label) {
            this.action = action;
            this.message = message;
            this.label = label;
        }

        @Override
        public T getValue() {
            return value;
        }

        @Override
        public void setValue(T value) {
            this.value = value;
        }
    }

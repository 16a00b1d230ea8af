/*
 * Holds one final ServiceLocator reference, fixed at construction time.
 */
package com.raltatia;

public final class ServiceHolder {

    public final ServiceLocator service;

    public ServiceHolder(ServiceLocator service) {
        this.service = service;
    }

}

// Stand-in for javabuilder and the MATLAB Runtime: serves a component over RMI.
package com.mathworks.toolbox.javabuilder.remoting;

import com.mathworks.toolbox.javabuilder.MWArray;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteProxy {
    /**
     * Exports an RMI object that implements remoteInterface and hands each call on to impl's public
     * method of the same name and parameters. With marshalOutputs, MWArray outputs go as Java values.
     */
    public static <T extends Remote> T newProxyFor(Object impl, Class<T> remoteInterface, boolean marshalOutputs)
            throws RemoteException {
        T proxy = remoteInterface.cast(Proxy.newProxyInstance(remoteInterface.getClassLoader(),
                new Class<?>[] {remoteInterface}, (self, method, args) -> {
            Object result;
            try {
                result = impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
            } catch (InvocationTargetException e) {
                throw new RemoteException(e.getCause().getMessage(), e.getCause());
            }
            if (marshalOutputs && result instanceof Object[]) {
                Object[] outputs = (Object[]) result;
                for (int i = 0; i < outputs.length; i++)
                    if (outputs[i] instanceof MWArray)
                        outputs[i] = ((MWArray) outputs[i]).toArray();
            }
            return result;
        }));
        UnicastRemoteObject.exportObject(proxy, 0);
        return proxy;
    }
}

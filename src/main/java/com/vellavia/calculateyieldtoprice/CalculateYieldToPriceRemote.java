package com.vellavia.calculateyieldtoprice;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * Remote form of the call and dispose methods; each declares RemoteException because the call may
 * cross an RMI boundary.
 */
public interface CalculateYieldToPriceRemote extends Poolable {

    /**
     * Invokes remote call for MATLAB function
     *
     * @param nargout Number of return values
     * @param varargin Arguments to be passed to MATLAB function
     * @return Returned values
     * @throws RemoteException
     */
    Object[] calculateYieldToPrice(int nargout, Object... varargin) throws RemoteException;

    /**
     * Free underlying remote and native resources
     *
     * @throws java.rmi.RemoteException
     */
    void dispose() throws RemoteException;
}

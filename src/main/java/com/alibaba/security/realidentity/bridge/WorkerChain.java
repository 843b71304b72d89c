/*
 * Builds a linked chain of business steps and starts it with one BusinessFlow. New steps go in at
 * head while tail keeps the first step added, and the business types are kept in the order added
 * so the flow can prepare them.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.realidentity.business.base.chain.BusinessHeadParams;
import com.alibaba.security.realidentity.business.base.chain.BusinessType;

import java.util.ArrayList;
import java.util.List;

public final class WorkerChain {
    private StepChain head;

    private StepChain tail;
    private List<BusinessType> businessTypes = new ArrayList<>();

    /**
     * Each new node is put in front of the chain. With steps A, B and C added in turn, head is C
     * at depth 2 and tail is A at depth 0; each newer node's next points to the older one, and
     * each older node's nested points to the newer one.
     */
    private WorkerChain appendNode(StepChain worker) {
        if (isEmpty()) {
            worker.depth = 0;
            tail = worker;
            head = worker;
        } else {
            StepChain originHead = head;
            worker.next = originHead;
            worker.depth = originHead.depth + 1;
            originHead.nested = worker;
            head = worker;
        }
        return this;
    }

    private boolean isEmpty() {
        return head == null;
    }

    private void addType(BusinessType businessType) {
        businessTypes.add(businessType);
    }

    public final WorkerChain addBeginWorker(BusinessStep step) {
        StepChain worker = new StepChain(step);
        addType(step.getBusinessType());
        appendNode(worker);
        return this;
    }

    public final WorkerChain addNextWorker(BusinessStep step,
                                           BusinessListener listener)
            throws IllegalAccessException {
        // A step with a listener can only follow a chain that already holds at least one step.
        if (isEmpty()) {
            throw new IllegalAccessException("Please addBeginBusinessWorker First");
        }
        StepChain worker = new StepChain(step, listener);
        addType(step.getBusinessType());
        appendNode(worker);
        return this;
    }

    public final void execute(BusinessHeadParams headParams) {
        // An empty chain does nothing. Otherwise the flow is prepared and advanced once, then
        // execution begins at tail, the first step added.
        if (tail != null) {
            BusinessFlow businessFlow = new BusinessFlow(headParams);
            businessFlow.prepare(businessTypes);
            businessFlow.deliverNext();
            tail.run(businessFlow);
        }
    }
}

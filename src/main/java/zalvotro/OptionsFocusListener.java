package zalvotro;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class OptionsFocusListener extends FocusAdapter {

    private OptionsPanel owner;
    
    OptionsFocusListener(OptionsPanel owner) {
        this.owner = owner;
    }
    
    /**  allowed errors must be 0-10, so values above 10 are set to 10
     *   and values below 0 or that are not numbers are set to 0
     *  
     */
    public final void focusLost(FocusEvent fe) {
        for(int i=0; i<owner.errorFields.length; i++){
            try{
                if(Integer.parseInt(owner.errorFields[i].getText()) > 10){
                    owner.errorFields[i].setText("10");
                } else if(Integer.parseInt(owner.errorFields[i].getText()) < 0){
                    owner.errorFields[i].setText("0");
                }
            }
            catch(Exception e){owner.errorFields[i].setText("0");}
        }
    }
}

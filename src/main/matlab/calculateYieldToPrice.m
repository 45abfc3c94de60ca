function [Price, AccruedInt] = calculateYieldToPrice(Yield, CouponRate, Settle, Maturity, Period)
%CALCULATEYIELDTOPRICE Clean price per 100 of face value of a bond from its yield to maturity.
%   [Price, AccruedInt] = calculateYieldToPrice(Yield, CouponRate, Settle, Maturity, Period)
%   Yield (a scalar or a vector, one price per yield) and CouponRate are annual decimals; Settle
%   and Maturity are date strings or serial date numbers; Period is the number of coupons a year,
%   2 when left out. Arguments given as text are read. With no outputs, both are printed.
if nargin < 5
    Period = 2;
end
if ischar(Yield), Yield = str2double(Yield); end
if ischar(CouponRate), CouponRate = str2double(CouponRate); end
if ischar(Period), Period = str2double(Period); end
if ischar(Settle), Settle = datenum(Settle); end
if ischar(Maturity), Maturity = datenum(Maturity); end
if Settle >= Maturity
    error('calculateYieldToPrice:settleNotBeforeMaturity', 'Settle must be before Maturity.');
end

% Coupon dates run back from Maturity: NCD is the first after Settle, PCD the last on or before it,
% and N counts those after Settle up to Maturity.
NCD = Maturity;
N = 1;
PCD = addtodate(Maturity, -12/Period, 'month');
while PCD > Settle
    NCD = PCD;
    N = N + 1;
    PCD = addtodate(Maturity, -N*12/Period, 'month');
end
E = NCD - PCD;
A = Settle - PCD;
DSC = NCD - Settle;
C = 100*CouponRate/Period;
y = Yield/Period;

AccruedInt = C*A/E*ones(size(Yield));
Price = 100./(1+y).^(N-1+DSC/E) - AccruedInt;
for k = 1:N
    Price = Price + C./(1+y).^(k-1+DSC/E);
end
if nargout == 0
    fprintf('Price:%s\n', sprintf(' %.4f', Price));
    fprintf('AccruedInt:%s\n', sprintf(' %.4f', AccruedInt));
end

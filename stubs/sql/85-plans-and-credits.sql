-- Credits & plans and Redeem coupon (app/credits: LoadWallet, CreditsRepository; app/dashboard/screens/
-- RedeemCouponCoroutine.kt). The wallet is the sum of the user's credit_ledger rows by bucket
-- ('monthly' credits are used first and end each month, 'purchased' ones never expire). Plans,
-- packs and their prices by region are a catalogue; buying goes to a billing service, which is not
-- rebuilt: nobody's plan is paid unless a row in billing_subscriptions says so, and only a test
-- writes one (users can't). A coupon adds its credits to the purchased bucket once per user.

create table if not exists public.credit_ledger (
  id           uuid primary key default gen_random_uuid(),
  user_id      uuid not null references auth.users on delete cascade,
  delta        int not null,
  reason       text not null,
  feature_code text,
  note         text,
  bucket       text not null default 'purchased' check (bucket in ('monthly', 'purchased')),
  created_at   timestamptz not null default now()
);
create table if not exists public.billing_plans (
  code            text primary key,
  name            text not null,
  description     text,
  monthly_credits int not null default 0,
  interval        text not null default 'month',
  features        jsonb not null default '[]',
  sort            int not null default 0
);
create table if not exists public.credit_packs (
  code    text primary key,
  name    text not null,
  credits int not null,
  sort    int not null default 0
);
create table if not exists public.billing_prices (
  item_code        text not null,
  region           text not null,
  currency         text not null,
  amount_minor     bigint not null,
  compare_at_minor bigint,
  paddle_price_id  text,
  primary key (item_code, region)
);
create table if not exists public.billing_subscriptions (
  user_id    uuid primary key references auth.users on delete cascade,
  plan_code  text not null references public.billing_plans,
  status     text not null default 'active',
  created_at timestamptz not null default now()
);
create table if not exists public.ai_features (
  code        text primary key,
  name        text not null,
  credit_cost int not null,
  is_enabled  boolean not null default true
);
create table if not exists public.student_verifications (
  id                   uuid primary key default gen_random_uuid(),
  user_id              uuid not null references auth.users on delete cascade default auth.uid(),
  method               text not null,
  institution_name     text not null,
  student_email        text,
  course_name          text,
  course_end_date      date,
  evidence_document_id uuid,
  status               text not null default 'pending',
  valid_until          date,
  review_note          text,
  created_at           timestamptz not null default now()
);
create table if not exists public.coupons (
  code       text primary key,
  credits    int not null check (credits > 0),
  max_uses   int,
  expires_at timestamptz
);
create table if not exists public.coupon_redemptions (
  code        text not null references public.coupons,
  user_id     uuid not null references auth.users on delete cascade,
  redeemed_at timestamptz not null default now(),
  primary key (code, user_id)
);

alter table public.credit_ledger enable row level security;
alter table public.billing_plans enable row level security;
alter table public.credit_packs enable row level security;
alter table public.billing_prices enable row level security;
alter table public.billing_subscriptions enable row level security;
alter table public.ai_features enable row level security;
alter table public.student_verifications enable row level security;
alter table public.coupons enable row level security;
alter table public.coupon_redemptions enable row level security;
drop policy if exists credit_ledger_own on public.credit_ledger;
create policy credit_ledger_own on public.credit_ledger for select to authenticated using (user_id = auth.uid());
drop policy if exists billing_plans_read on public.billing_plans;
create policy billing_plans_read on public.billing_plans for select to authenticated using (true);
drop policy if exists credit_packs_read on public.credit_packs;
create policy credit_packs_read on public.credit_packs for select to authenticated using (true);
drop policy if exists billing_prices_read on public.billing_prices;
create policy billing_prices_read on public.billing_prices for select to authenticated using (true);
drop policy if exists billing_subscriptions_own on public.billing_subscriptions;
create policy billing_subscriptions_own on public.billing_subscriptions for select to authenticated using (user_id = auth.uid());
drop policy if exists ai_features_read on public.ai_features;
create policy ai_features_read on public.ai_features for select to authenticated using (true);
drop policy if exists student_verifications_own on public.student_verifications;
create policy student_verifications_own on public.student_verifications for select to authenticated using (user_id = auth.uid());
drop policy if exists student_verifications_add on public.student_verifications;
create policy student_verifications_add on public.student_verifications for insert to authenticated
  with check (user_id = auth.uid() and status = 'pending');
grant select on public.credit_ledger, public.billing_plans, public.credit_packs, public.billing_prices,
  public.billing_subscriptions, public.ai_features to authenticated;
grant select, insert on public.student_verifications to authenticated;

insert into public.billing_plans (code, name, description, monthly_credits, interval, features, sort) values
  ('free', 'Free', 'Everything to track your career', 0, 'none', '["Tracker, vault and records"]', 0),
  ('plus', 'Plus', 'More AI help each month', 200, 'month', '["200 AI credits a month", "Priority checks"]', 1),
  ('pro', 'Pro', 'For an active job search', 600, 'month', '["600 AI credits a month", "Mock interviews"]', 2)
on conflict (code) do nothing;
insert into public.credit_packs (code, name, credits, sort) values
  ('pack_100', '100 credits', 100, 0), ('pack_500', '500 credits', 500, 1)
on conflict (code) do nothing;
insert into public.billing_prices (item_code, region, currency, amount_minor, compare_at_minor) values
  ('plus', 'IN', 'INR', 19900, null), ('plus', 'GLOBAL', 'USD', 499, null),
  ('pro', 'IN', 'INR', 49900, 59900), ('pro', 'GLOBAL', 'USD', 999, 1299),
  ('pack_100', 'IN', 'INR', 9900, null), ('pack_100', 'GLOBAL', 'USD', 199, null),
  ('pack_500', 'IN', 'INR', 39900, null), ('pack_500', 'GLOBAL', 'USD', 799, null)
on conflict (item_code, region) do nothing;
insert into public.ai_features (code, name, credit_cost) values
  ('coach.chat', 'Coach chat', 1), ('resume.generate', 'Tailor a resume', 3),
  ('cover_letter.generate', 'Draft a cover letter', 3), ('interview.mock', 'Mock interview answer', 2)
on conflict (code) do nothing;

-- The caller's balances by bucket, the monthly allowance of their plan and when it arrives next.
create or replace function public.refresh_my_wallet() returns jsonb
language sql stable security definer set search_path = public as $$
  with plan as (
    select coalesce((select p.monthly_credits from public.billing_subscriptions s
                       join public.billing_plans p on p.code = s.plan_code
                      where s.user_id = auth.uid() and s.status = 'active'), 0) as allowance)
  select jsonb_build_object(
    'monthly_balance', coalesce((select sum(delta) from public.credit_ledger
                                  where user_id = auth.uid() and bucket = 'monthly'), 0),
    'purchased_balance', coalesce((select sum(delta) from public.credit_ledger
                                    where user_id = auth.uid() and bucket = 'purchased'), 0),
    'monthly_allowance', plan.allowance,
    'next_reset_at', case when plan.allowance > 0 then date_trunc('month', now()) + interval '1 month' end)
  from plan;
$$;

-- The plans and packs with their prices in the region ('IN' or 'GLOBAL').
create or replace function public.pricing(p_region text) returns jsonb
language sql stable set search_path = public as $$
  with r as (select case when p_region = 'IN' then 'IN' else 'GLOBAL' end as region)
  select jsonb_build_object(
    'region', r.region,
    'plans', coalesce((select jsonb_agg(jsonb_build_object(
        'code', p.code, 'name', p.name, 'description', p.description,
        'monthly_credits', p.monthly_credits, 'interval', p.interval, 'features', p.features,
        'price', (select to_jsonb(x) - 'item_code' - 'region' from public.billing_prices x
                   where x.item_code = p.code and x.region = r.region)) order by p.sort)
      from public.billing_plans p), '[]'),
    'packs', coalesce((select jsonb_agg(jsonb_build_object(
        'code', k.code, 'name', k.name, 'credits', k.credits,
        'price', (select to_jsonb(x) - 'item_code' - 'region' from public.billing_prices x
                   where x.item_code = k.code and x.region = r.region)) order by k.sort)
      from public.credit_packs k), '[]'))
  from r;
$$;

-- The caller's plan (free unless billing recorded a subscription).
create or replace function public.my_verification() returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('plan', coalesce((select plan_code from public.billing_subscriptions
                                               where user_id = auth.uid() and status = 'active'), 'free'));
$$;

-- Applies a credit coupon once per user: its credits go to the purchased bucket.
create or replace function public.redeem_coupon(p_code text, p_org uuid default null) returns jsonb
language plpgsql security definer set search_path = public as $$
declare c public.coupons;
begin
  if auth.uid() is null then raise exception 'not signed in' using errcode = '42501'; end if;
  select * into c from public.coupons where code = upper(trim(coalesce(p_code, '')));
  if not found or (c.expires_at is not null and c.expires_at < now()) then
    raise exception 'That code isn''t valid.' using errcode = 'P0001';
  end if;
  if exists (select 1 from public.coupon_redemptions where code = c.code and user_id = auth.uid()) then
    raise exception 'You have already used this code.' using errcode = 'P0001';
  end if;
  if c.max_uses is not null and (select count(*) from public.coupon_redemptions where code = c.code) >= c.max_uses then
    raise exception 'This code has been used up.' using errcode = 'P0001';
  end if;
  insert into public.coupon_redemptions (code, user_id) values (c.code, auth.uid());
  insert into public.credit_ledger (user_id, delta, reason, note, bucket)
    values (auth.uid(), c.credits, 'reward', 'Coupon ' || c.code, 'purchased');
  return jsonb_build_object('summary', c.credits || ' credits');
end;
$$;

grant execute on function public.refresh_my_wallet(), public.pricing(text), public.my_verification(),
  public.redeem_coupon(text, uuid) to authenticated;
